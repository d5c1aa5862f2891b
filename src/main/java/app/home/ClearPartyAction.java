/*
 * Zero-argument callback that resets three Compose states together, choosing one of two preset
 * combinations by the kind fixed at construction.
 */
package app.home;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;
import app.ui.artist.AuthStep;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearPartyAction implements Function0 {
    public final MutableState selectedState;
    public final MutableState listState;
    public final MutableState visibleState;
    public final int kind;

    /**
     * kind is fixed per instance, so one class serves several call sites that need different reset
     * behaviour.
     */
    public ClearPartyAction(MutableState selectedState, MutableState listState, MutableState visibleState, int kind) {
        this.kind = kind;
        this.selectedState = selectedState;
        this.listState = listState;
        this.visibleState = visibleState;
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.visibleState;
        MutableState mutableState2 = this.listState;
        MutableState mutableState3 = this.selectedState;
        // Kind 0 clears the selection, sets listState to K7.x_2.N and sets visibleState to TRUE.
        // Every other kind, not only 1, sets the selection to AuthStep.REQUEST and nulls the other
        // two states.
        switch (this.kind) {
            case 0:
                ProvidableCompositionLocal compositionLocalProvider = AppScreen.LocalAppDimens;
                mutableState3.setValue(null);
                mutableState2.setValue(K7.x_2.N);
                mutableState.setValue(Boolean.TRUE);
                return unit;
            default:
                mutableState3.setValue(AuthStep.REQUEST);
                mutableState2.setValue(null);
                mutableState.setValue(null);
                return unit;
        }
    }
}

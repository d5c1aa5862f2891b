package app.home;

import A0.F_2;
import A0.g0_2;
import app.ui.artist.AuthStep;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Resets party-related states. Kind 0 clears the selection, resets the list and sets visibility to
 * TRUE; any other kind starts at AuthStep.REQUEST.
 */
public final class ClearPartyAction implements Function0 {
    public final g0_2 selectedState;
    public final g0_2 listState;
    public final g0_2 visibleState;
    public final int kind;

    public ClearPartyAction(g0_2 selectedState, g0_2 listState, g0_2 visibleState, int kind) {
        this.kind = kind;
        this.selectedState = selectedState;
        this.listState = listState;
        this.visibleState = visibleState;
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
        g0_2 mutableState = this.visibleState;
        g0_2 mutableState2 = this.listState;
        g0_2 mutableState3 = this.selectedState;
        switch (this.kind) {
            case 0:
                F_2 compositionLocalProvider = AppScreen.LocalAppDimens;
                mutableState3.setValue(null);
                mutableState2.setValue(K7.x_2.N);
                mutableState.setValue(Boolean.TRUE);
                return unit;
            // Every kind other than 0 lands here. visibleState is set to null rather than FALSE,
            // so its readers must accept null.
            default:
                mutableState3.setValue(AuthStep.REQUEST);
                mutableState2.setValue(null);
                mutableState.setValue(null);
                return unit;
        }
    }
}

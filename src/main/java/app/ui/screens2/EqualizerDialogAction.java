/*
 * Click action for the equalizer entry. If the feature is unlocked locally or the pro flag is set,
 * it opens the dialog by setting a Compose state flag. Otherwise it hands a title, a description
 * and an icon to the UI state holder instead. It reads AuthRepository's shared pro state flow on
 * demand, so each click sees the current value.
 */
package app.ui.screens2;

import android.content.Context;
import app.auth.AuthRepository;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.MutableState;
import app.ui.AppIcons;
import app.ui.artist.UiStateHolder;

public final class EqualizerDialogAction implements Function0 {
    public final int variant;
    public final UiStateHolder uiStateHolder;
    public final MutableState unlockedState;
    public final MutableState showEqualizerState;

    public EqualizerDialogAction(Context context, UiStateHolder uiStateHolder, MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.uiStateHolder = uiStateHolder;
        this.unlockedState = mutableState;
        this.showEqualizerState = mutableState2;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        ImageVector imageVectorF;
        // The two branches are identical, so the variant does not affect the outcome.
        switch (this.variant) {
            case 0:
                // The local unlocked flag is tested first, so the pro flow is read only when it is
                // false. Either value being true is enough. A null in either state would throw on
                // unboxing.
                if (((Boolean) this.unlockedState.getValue()).booleanValue() || ((Boolean) AuthRepository.INSTANCE.getProStateFlow().getValue()).booleanValue()) {
                    // Setting the flag to TRUE opens the dialog. Nothing here sets it back to
                    // false.
                    this.showEqualizerState.setValue(Boolean.TRUE);
                } else {
                    imageVectorF = AppIcons.equalizerIcon();
                    // On the locked path the dialog flag is left untouched. The user gets this
                    // Italian title and description, with the equalizer icon, through setAction.
                    this.uiStateHolder.setAction("Equalizzatore Audio DSP", "ti consente di personalizzare frequenze, Bass Boost e Virtualizer con audio ad altissima fedeltà.", imageVectorF);
                }
                return Unit.INSTANCE;
            default:
                if (((Boolean) this.unlockedState.getValue()).booleanValue() || ((Boolean) AuthRepository.INSTANCE.getProStateFlow().getValue()).booleanValue()) {
                    this.showEqualizerState.setValue(Boolean.TRUE);
                } else {
                    imageVectorF = AppIcons.equalizerIcon();
                    this.uiStateHolder.setAction("Equalizzatore Audio DSP", "ti consente di personalizzare frequenze, Bass Boost e Virtualizer con audio ad altissima fedeltà.", imageVectorF);
                }
                return Unit.INSTANCE;
        }
    }
}

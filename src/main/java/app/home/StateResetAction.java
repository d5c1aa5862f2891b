/*
 * Zero-argument callback that updates a flag state and a second state together in one of seven
 * ways, chosen by a fixed kind. It can reset both, clear the second only when the flag is false,
 * or toggle shuffle on the current player.
 */
package app.home;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;
import com.example.spotifyclone.playback.AudioSessionController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    public final MutableState flagState;
    public final MutableState textState;
    public final int kind;

    public StateResetAction(MutableState flagState, MutableState textState, int kind) {
        this.kind = kind;
        this.flagState = flagState;
        this.textState = textState;
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.textState;
        MutableState mutableState2 = this.flagState;
        // Kinds expect different value types. Case 1 and default read flagState as a non-null
        // Boolean, and case 2 reads textState as an AudioSessionController, so a mismatched kind throws.
        switch (this.kind) {
            case 0:
                ProvidableCompositionLocal compositionLocalProvider = AppScreen.LocalAppDimens;
                mutableState2.setValue(null);
                mutableState.setValue(K7.x_2.N);
                return unit;
            case 1:
                // Case 1 nulls textState only while the flag is false; a true flag leaves it as
                // is. A null flag throws NullPointerException on unboxing.
                if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                    mutableState.setValue(null);
                }
                return unit;
            case 2:
                // Toggle: a false flag gives shuffleEnabled true, which is sent to the player and
                // then stored, so the flag becomes true.
                boolean shuffleEnabled = !((Boolean) mutableState2.getValue()).booleanValue();
                AudioSessionController playbackHolder = (AudioSessionController) mutableState.getValue();
                // With no session or no current controller the player call is skipped, yet the
                // flag is still stored below.
                if (playbackHolder != null) {
                    Player playbackControllerCurrentController = playbackHolder.getController().getValue();
                    if (playbackControllerCurrentController != null) {
                        playbackControllerCurrentController.setShuffleModeEnabled(shuffleEnabled);
                    }
                }
                mutableState2.setValue(Boolean.valueOf(shuffleEnabled));
                return unit;
            case 3:
                // Kinds 3 and 4 do the same thing: the flag is turned off and the text is set to
                // an empty string.
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue("");
                return unit;
            case 4:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue("");
                return unit;
            case 5:
                mutableState2.setValue(Boolean.FALSE);
                // Kind 5 resets textState to K7.z.N instead of a string.
                mutableState.setValue(K7.z.N);
                return unit;
            default:
                // Default writes Boolean FALSE into textState when the flag is false, so for that
                // kind textState holds a Boolean.
                if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.FALSE);
                }
                return unit;
        }
    }
}

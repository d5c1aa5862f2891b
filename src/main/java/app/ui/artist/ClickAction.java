/*
 * A no-argument click handler whose behaviour is chosen by `kind`, fixed at construction. Most
 * kinds write false into the captured state, either directly, through a PlayerScreens helper or
 * through AlbumScreensKt.setSelected, and then run $onDismiss, so the callback sees the state
 * already updated. Kind 0 switches between two visualizer styles when no callback was given. Kind
 * 27 sets the flag to true, kind 18 sets a String state to the empty string, and kinds 9 and 15
 * leave the state untouched and only use it to decide whether the callback runs.
 */
package app.ui.artist;

import app.ui.components.ComposeScreens;
import app.ui.components.FriendsScreenKt;
import app.ui.components2.PlayerScreens;
import app.ui.screens.AlbumScreensKt;
import app.ui.player.AudioVisualStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickAction implements Function0 {
    /**
     * Selects the branch in invoke. Values above 28 fall into the default branch, which has the
     * same body as 28.
     */
    public final int kind;
    /**
     * May be null only for kinds 0 and 8. Every other kind invokes it with no null check.
     */
    public final Function0 $onDismiss;
    /**
     * Despite the name, the state's type depends on kind: an AudioVisualStyle for kind 0, a String
     * for 18, a Boolean flag otherwise.
     */
    public final androidx.compose.runtime.MutableState $showDialog;

    public ClickAction(Function0 function0, androidx.compose.runtime.MutableState mutableState, int i) {
        this.kind = i;
        this.$onDismiss = function0;
        this.$showDialog = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A callback, when present, replaces the switch, and the style state is left
                // unchanged. Without one, SPECTRUM_BARS becomes SYMMETRICAL_WAVE, and any other
                // value, null included, becomes SPECTRUM_BARS.
                Function0 function0 = this.$onDismiss;
                if (function0 != null) {
                    function0.invoke();
                } else {
                    // Without a callback, switch between the two visualizer modes
                    androidx.compose.runtime.MutableState mutableState = this.$showDialog;
                    mutableState.setValue(mutableState.getValue() == AudioVisualStyle.SPECTRUM_BARS ? AudioVisualStyle.SYMMETRICAL_WAVE : AudioVisualStyle.SPECTRUM_BARS);
                }
                return Unit.INSTANCE;
            // Kinds 1, 2, 16, 17 and 19 write Boolean.FALSE directly. Kinds 3 to 8, 10 to 14 and
            // 23 to 26 pass false to PlayerScreens.setFlagValue, and kinds 20 to 22 pass it to
            // setStateValue. In each case the state is written before the callback runs.
            case 1:
                this.$showDialog.setValue(Boolean.FALSE);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 2:
                this.$showDialog.setValue(Boolean.FALSE);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 3:
                PlayerScreens.setFlagValue(this.$showDialog, false);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 4:
                PlayerScreens.setFlagValue(this.$showDialog, false);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 5:
                PlayerScreens.setFlagValue(this.$showDialog, false);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 6:
                PlayerScreens.setFlagValue(this.$showDialog, false);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 7:
                PlayerScreens.setFlagValue(this.$showDialog, false);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            // Like the neighbouring kinds, but it accepts a null callback.
            case 8:
                PlayerScreens.setFlagValue(this.$showDialog, false);
                Function0 function02 = this.$onDismiss;
                if (function02 != null) {
                    function02.invoke();
                }
                return Unit.INSTANCE;
            case 9:
                // The state is only read here. The callback runs when readFlag returns false and
                // is skipped when it returns true.
                if (!FriendsScreenKt.readFlag(this.$showDialog)) {
                    this.$onDismiss.invoke();
                }
                return Unit.INSTANCE;
            case 10:
                PlayerScreens.setFlagValue(this.$showDialog, false);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 11:
                PlayerScreens.setFlagValue(this.$showDialog, false);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 12:
                PlayerScreens.setFlagValue(this.$showDialog, false);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 13:
                PlayerScreens.setFlagValue(this.$showDialog, false);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 14:
                PlayerScreens.setFlagValue(this.$showDialog, false);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 15:
                // Uses the same gate as kind 9.
                if (!FriendsScreenKt.readFlag(this.$showDialog)) {
                    this.$onDismiss.invoke();
                }
                return Unit.INSTANCE;
            case 16:
                this.$showDialog.setValue(Boolean.FALSE);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 17:
                this.$showDialog.setValue(Boolean.FALSE);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 18:
                // The state must hold a String for this kind. It is set to the empty string, and
                // then the callback runs.
                this.$showDialog.setValue("");
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 19:
                this.$showDialog.setValue(Boolean.FALSE);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 20:
                PlayerScreens.setStateValue(this.$showDialog, false);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 21:
                PlayerScreens.setStateValue(this.$showDialog, false);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 22:
                PlayerScreens.setStateValue(this.$showDialog, false);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 23:
                PlayerScreens.setFlagValue(this.$showDialog, false);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 24:
                PlayerScreens.setFlagValue(this.$showDialog, false);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 25:
                PlayerScreens.setFlagValue(this.$showDialog, false);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 26:
                PlayerScreens.setFlagValue(this.$showDialog, false);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 27:
                // Unlike the other kinds, this one sets the flag to true before the callback.
                this.$showDialog.setValue(Boolean.TRUE);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            case 28:
                AlbumScreensKt.setSelected(this.$showDialog, false);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
            default:
                AlbumScreensKt.setSelected(this.$showDialog, false);
                this.$onDismiss.invoke();
                return Unit.INSTANCE;
        }
    }
}

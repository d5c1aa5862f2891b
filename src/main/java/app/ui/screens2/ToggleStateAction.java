/*
 * Handlers that write into one MutableState, each behaviour picked by variant. Most variants set
 * Boolean.TRUE or Boolean.FALSE on the state directly; others pass true or false to a setFlag or
 * setToggle helper on PlaylistScreenKt, AlbumScreensKt, ScreensKt, LibraryComposables or
 * AudioSettingsContent, and variant 2 writes a String. Each branch returns Unit and none reads the
 * state.
 */
package app.ui.screens2;

import app.library.compose.LibraryComposables;
import app.ui.artist.AudioSettingsContent;
import app.ui.screens.AlbumScreensKt;
import app.ui.screens.PlaylistScreenKt;
import app.ui.screens.ScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {

    public final int variant;
    /**
     * The held value type must fit the variant: variant 2 stores a String, while the direct writes
     * store Booleans.
     */
    public final androidx.compose.runtime.MutableState stateHolder;

    public ToggleStateAction(androidx.compose.runtime.MutableState stateHolder, int variant) {
        this.variant = variant;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        // Many variants share a body: 3, 4, 8, 9, 10, 12, 13, 14, 26 and 27 all write FALSE, and
        // 5, 16, 18, 19 and 25 all write TRUE; call sites pick a variant by number, so renumbering
        // or merging cases changes which behaviour each one gets.
        switch (this.variant) {
            case 0:
                PlaylistScreenKt.setFlag(this.stateHolder, true);
                return Unit.INSTANCE;
            case 1:
                PlaylistScreenKt.setFlag(this.stateHolder, false);
                return Unit.INSTANCE;
            case 2:
                // The only write of a String rather than a Boolean.
                this.stateHolder.setValue("");
                return Unit.INSTANCE;
            case 3:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.stateHolder.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                AlbumScreensKt.setFlag(this.stateHolder, true);
                return Unit.INSTANCE;
            case 7:
                AlbumScreensKt.setFlag(this.stateHolder, false);
                return Unit.INSTANCE;
            case 8:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                ScreensKt.setFlag(this.stateHolder, false);
                return Unit.INSTANCE;
            case 12:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                // ScreensKt has both setToggle (variants 15 and 17) and setFlag (variant 11 and
                // the default), and these are separate helpers, so the variant decides which one
                // runs.
                ScreensKt.setToggle(this.stateHolder, false);
                return Unit.INSTANCE;
            case 16:
                this.stateHolder.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                ScreensKt.setToggle(this.stateHolder, true);
                return Unit.INSTANCE;
            case 18:
                this.stateHolder.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                this.stateHolder.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                LibraryComposables.setFlag(this.stateHolder, false);
                return Unit.INSTANCE;
            case 21:
                LibraryComposables.setFlag(this.stateHolder, false);
                return Unit.INSTANCE;
            case 22:
                LibraryComposables.setFlag(this.stateHolder, true);
                return Unit.INSTANCE;
            case 23:
                AudioSettingsContent.setFlag(this.stateHolder, true);
                return Unit.INSTANCE;
            case 24:
                AudioSettingsContent.setFlag(this.stateHolder, false);
                return Unit.INSTANCE;
            case 25:
                this.stateHolder.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                AudioSettingsContent.setFlag(this.stateHolder, false);
                return Unit.INSTANCE;
            // Any value outside 0 to 28, negative included, lands here and calls ScreensKt.setFlag
            // with true.
            default:
                ScreensKt.setFlag(this.stateHolder, true);
                return Unit.INSTANCE;
        }
    }
}

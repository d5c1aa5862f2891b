/*
 * Click action that switches a shared tab index and clears a selection held in Compose state.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0<Unit> {

    /**
     * 0 sets the tab index to 0 and any other value sets it to 1. Both branches clear the
     * selection.
     */
    public final int variant;

    public final MutableIntState tabIndex;

    public final MutableState selection;

    public ResetStateAction(MutableIntState tabIndex, MutableState selection, int variant) {
        this.variant = variant;
        this.tabIndex = tabIndex;
        this.selection = selection;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                this.tabIndex.setIntValue(0);
                // The selection is set to null in every branch, so switching tabs never keeps the
                // selection made on the previous tab.
                this.selection.setValue(null);
                return Unit.INSTANCE;
            default:
                this.tabIndex.setIntValue(1);
                this.selection.setValue(null);
                return Unit.INSTANCE;
        }
    }
}

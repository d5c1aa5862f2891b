/*
 * Applies a chosen SortOrder to target and then calls PlaylistScreenKt.setDismissState with false
 * on dismissState.
 */
package app.ui.screens2;

import app.ui.screens.PlaylistScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetValueAndCloseAction implements Function0 {

    public final SortOrder newValue;
    public final androidx.compose.runtime.MutableState target;
    public final androidx.compose.runtime.MutableState dismissState;

    public SetValueAndCloseAction(SortOrder newValue, androidx.compose.runtime.MutableState target, androidx.compose.runtime.MutableState dismissState, int i) {
        this.newValue = newValue;
        this.target = target;
        this.dismissState = dismissState;
    }

    @Override
    public final Object invoke() {
        // The value is written before the dismiss call, so target already holds the new order when
        // the dismiss state changes.
        this.target.setValue(this.newValue);
        PlaylistScreenKt.setDismissState(this.dismissState, false);
        return Unit.INSTANCE;
    }
}

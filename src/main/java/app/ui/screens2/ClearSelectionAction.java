/*
 * Ends a selection: it calls scope.a, passes the current Set from the selection state to
 * onSelection, then sets selectionActive to false and replaces the selection with K7.z.N. The two
 * MutableState objects are read and written in place, so composables reading them see the change.
 * kind only picks the argument to scope.a: kinds 0 and 1 pass 9, any other kind passes 0.
 */
package app.ui.screens2;

import java.util.Set;

public final class ClearSelectionAction implements X7.a_2 {
    public final int kind;
    public final b1.a_2 scope;
    public final kotlin.jvm.functions.Function1 onSelection;
    public final androidx.compose.runtime.MutableState selection;
    public final androidx.compose.runtime.MutableState selectionActive;

    public ClearSelectionAction(b1.a_2 scope, kotlin.jvm.functions.Function1 onSelection, androidx.compose.runtime.MutableState selection, androidx.compose.runtime.MutableState selectionActive, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.onSelection = onSelection;
        this.selection = selection;
        this.selectionActive = selectionActive;
    }

    @Override
    public final Object invoke() {
        Set set;
        int i = this.kind;
        kotlin.jvm.functions.Function1 onSelection = this.onSelection;
        androidx.compose.runtime.MutableState selection = this.selection;
        androidx.compose.runtime.MutableState selectionActive = this.selectionActive;
        switch (i) {
            case 0:
                this.scope.a(9);
                // The set is read before the state is reset, so onSelection receives the items
                // that were selected; reading it after the reset would hand it K7.z.N instead.
                set = (Set) selection.getValue();
                onSelection.invoke(set);
                // Both state writes come after the callback, so if onSelection throws,
                // selectionActive and the selection stay as they were.
                selectionActive.setValue(Boolean.FALSE);
                selection.setValue(K7.z.N);
                return J7.q_2.a;
            case 1:
                this.scope.a(9);
                set = (Set) selection.getValue();
                onSelection.invoke(set);
                selectionActive.setValue(Boolean.FALSE);
                selection.setValue(K7.z.N);
                return J7.q_2.a;
            default:
                // Only this branch passes 0 to scope.a; the remaining steps match cases 0 and 1.
                this.scope.a(0);
                set = (Set) selection.getValue();
                onSelection.invoke(set);
                selectionActive.setValue(Boolean.FALSE);
                selection.setValue(K7.z.N);
                return J7.q_2.a;
        }
    }
}

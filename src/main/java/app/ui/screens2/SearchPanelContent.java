/*
 * Restart lambda that repeats a ComposeScreens.LibraryScreen call with the eleven values captured
 * at creation, in the constructor's order. It reads nothing from changedArg and keeps no state
 * apart from those values.
 */
package app.ui.screens2;

import app.ui.components.ComposeScreens;
import java.util.Set;

public final class SearchPanelContent implements X7.e_2 {
    public final String query;
    public final Set selectedIds;
    public final String hint;
    public final kotlin.jvm.functions.Function0 onClear;
    public final kotlin.jvm.functions.Function1 onQueryChange;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function1 onSubmit;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final kotlin.jvm.functions.Function1 onRemove;

    /**
     * The trailing changed parameter is dropped. The flags forwarded later are built from the
     * constant 1 instead.
     */
    public SearchPanelContent(String query, Set selectedIds, String hint, kotlin.jvm.functions.Function0 onClear, kotlin.jvm.functions.Function1 onQueryChange, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function1 onSubmit, kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onDismiss, kotlin.jvm.functions.Function1 onRemove, int changed) {
        this.query = query;
        this.selectedIds = selectedIds;
        this.hint = hint;
        this.onClear = onClear;
        this.onQueryChange = onQueryChange;
        this.content = content;
        this.onSubmit = onSubmit;
        this.onItemClick = onItemClick;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onRemove = onRemove;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int updatedFlags = A0.b_2.C(1);
        // Several arguments share the type Function1, so swapping two of them would compile but
        // send events to the wrong handler. The trailing 0 is passed as LibraryScreen's last int
        // argument.
        ComposeScreens.LibraryScreen(this.query, this.selectedIds, this.hint, this.onClear, this.onQueryChange, this.content, this.onSubmit, this.onItemClick, this.onSelect, this.onDismiss, this.onRemove, composer, updatedFlags, 0);
        return J7.q_2.a;
    }
}

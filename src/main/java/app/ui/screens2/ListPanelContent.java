/*
 * Restart lambda that repeats a PartyScreensKt.showLikedTracks call with the thirteen values
 * captured at creation, so the same call can be made again later. It keeps no state beyond those
 * values and forwards them in the order the constructor received them.
 */
package app.ui.screens2;

import app.ui.components.PartyScreensKt;
import java.util.List;
import java.util.Set;

public final class ListPanelContent implements X7.e_2 {
    public final List items;
    public final Set selectedIds;
    public final Set expandedIds;
    public final String title;
    public final kotlin.jvm.functions.Function0 onTitleClick;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function0 onFooterClick;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onRemove;
    public final kotlin.jvm.functions.Function1 onMove;
    public final kotlin.jvm.functions.Function1 onEdit;
    public final kotlin.jvm.functions.Function1 contentSlot;
    public final kotlin.jvm.functions.Function1 footerSlot;

    /**
     * The trailing changed argument is not stored. The flags passed on later are built from the
     * constant 1 instead.
     */
    public ListPanelContent(List items, Set selectedIds, Set expandedIds, String title, kotlin.jvm.functions.Function0 onTitleClick, kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function0 onFooterClick, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onRemove, kotlin.jvm.functions.Function1 onMove, kotlin.jvm.functions.Function1 onEdit, kotlin.jvm.functions.Function1 contentSlot, kotlin.jvm.functions.Function1 footerSlot, int changed) {
        this.items = items;
        this.selectedIds = selectedIds;
        this.expandedIds = expandedIds;
        this.title = title;
        this.onTitleClick = onTitleClick;
        this.onItemClick = onItemClick;
        this.onFooterClick = onFooterClick;
        this.onSelect = onSelect;
        this.onRemove = onRemove;
        this.onMove = onMove;
        this.onEdit = onEdit;
        this.contentSlot = contentSlot;
        this.footerSlot = footerSlot;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int updatedFlags = A0.b_2.C(1);
        // The argument order must match showLikedTracks exactly. Several parameters share the
        // types Function0 or Function1, so swapping two of them still compiles but wires up the
        // wrong handler. changedArg is not consulted anywhere in this call.
        PartyScreensKt.showLikedTracks(this.items, this.selectedIds, this.expandedIds, this.title, this.onTitleClick, this.onItemClick, this.onFooterClick, this.onSelect, this.onRemove, this.onMove, this.onEdit, this.contentSlot, this.footerSlot, composer, updatedFlags);
        return J7.q_2.a;
    }
}

/*
 * Captures one complete set of PlaylistScreen arguments and replays them as a Compose content
 * lambda. The constructor stores the playlist, three id sets, a title, many callbacks and five
 * flags in final fields, and each invoke passes them in the same order to
 * PlaylistScreenKt.PlaylistScreen together with the composer and A0.b_2.C(1). rawChanged is never
 * read, so this class has no skip check and makes the call on every invoke.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.Playlist;

import app.ui.screens.PlaylistScreenKt;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlaylistScreenAction implements Function2 {

    public final Playlist playlist;
    /**
     * selectedIds, pendingIds and sharedIds are raw Sets, so their element types are not checked
     * here and reach PlaylistScreen as given.
     */
    public final Set selectedIds;
    public final Set pendingIds;
    public final Set sharedIds;
    public final String title;
    public final Function0 onBack;
    public final Function2 onContentAction;
    public final Function0 onRetry;
    public final Function1 onOpenMenu;
    public final Function2 onSearch;
    public final Function1 onSort;
    public final Function0 onEdit;
    public final Function1 onDelete;
    public final Function1 onAdd;
    public final Function0 onRemove;
    public final Function1 onMove;
    public final Function0 onShare;
    public final Function0 onPlay;
    public final Function1 onShuffle;
    public final Function1 onRefresh;
    public final Function1 onFilter;
    public final Function1 onSelectAll;
    public final Function1 onClearSelection;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function2 onItemClick;
    public final Function1 onItemLongPress;
    /**
     * The five flags are fixed per instance because the fields are final primitives;
     * PlaylistScreen only sees changed values through a new instance.
     */
    public final boolean isOwner;
    public final boolean isLoading;
    public final boolean isEditing;
    public final boolean isEmpty;
    public final boolean isSelectionMode;
    public final Function0 onError;

    /**
     * Many neighbours share a type, such as onOpenMenu, onSort, onDelete and onAdd as Function1,
     * or onEdit and onRemove as Function0, so the compiler cannot catch two of them swapped; a
     * field assigned from the wrong parameter changes which callback PlaylistScreen fires.
     */
    public PlaylistScreenAction(Playlist playlist, Set selectedIds, Set pendingIds, Set sharedIds, String title, Function0 onBack, Function2 onContentAction, Function0 onRetry, Function1 onOpenMenu, Function2 onSearch, Function1 onSort, Function0 onEdit, Function1 onDelete, Function1 onAdd, Function0 onRemove, Function1 onMove, Function0 onShare, Function0 onPlay, Function1 onShuffle, Function1 onRefresh, Function1 onFilter, Function1 onSelectAll, Function1 onClearSelection, Function0 onConfirm, Function0 onCancel, Function2 onItemClick, Function1 onItemLongPress, boolean isOwner, boolean isLoading, boolean isEditing, boolean isEmpty, boolean isSelectionMode, Function0 onError, int i) {
        this.playlist = playlist;
        this.selectedIds = selectedIds;
        this.pendingIds = pendingIds;
        this.sharedIds = sharedIds;
        this.title = title;
        this.onBack = onBack;
        this.onContentAction = onContentAction;
        this.onRetry = onRetry;
        this.onOpenMenu = onOpenMenu;
        this.onSearch = onSearch;
        this.onSort = onSort;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onAdd = onAdd;
        this.onRemove = onRemove;
        this.onMove = onMove;
        this.onShare = onShare;
        this.onPlay = onPlay;
        this.onShuffle = onShuffle;
        this.onRefresh = onRefresh;
        this.onFilter = onFilter;
        this.onSelectAll = onSelectAll;
        this.onClearSelection = onClearSelection;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onItemClick = onItemClick;
        this.onItemLongPress = onItemLongPress;
        this.isOwner = isOwner;
        this.isLoading = isLoading;
        this.isEditing = isEditing;
        this.isEmpty = isEmpty;
        this.isSelectionMode = isSelectionMode;
        this.onError = onError;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) rawComposer;
        // Argument order mirrors the constructor exactly; adding or reordering a PlaylistScreen
        // parameter needs the same change in the constructor, the field list and this call.
        PlaylistScreenKt.PlaylistScreen(
            this.playlist, this.selectedIds, this.pendingIds, this.sharedIds, this.title,
            this.onBack, this.onContentAction, this.onRetry, this.onOpenMenu, this.onSearch,
            this.onSort, this.onEdit, this.onDelete, this.onAdd, this.onRemove,
            this.onMove, this.onShare, this.onPlay, this.onShuffle, this.onRefresh,
            this.onFilter, this.onSelectAll, this.onClearSelection, this.onConfirm, this.onCancel,
            this.onItemClick, this.onItemLongPress, this.isOwner, this.isLoading, this.isEditing,
            this.isEmpty, this.isSelectionMode, this.onError, composer,
            A0.b_2.C(1)
        );
        return Unit.INSTANCE;
    }
}

/*
 * Compose content lambda that replays one ScreenComponents.LibraryScreen call with arguments
 * captured at construction: the MainViewModel, a Track, a query string, an immersive flag and
 * sixteen callbacks. Each invoke passes them in constructor order together with the composer and
 * A0.b_2.C(1), and rawChanged is not read, so this class has no skip check.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.Track;

import app.ui.components.ScreenComponents;
import app.viewmodel.MainViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TrackMenuAction implements Function2 {

    public final MainViewModel viewModel;
    public final Track track;
    public final String query;
    /**
     * query and isImmersive are fixed per instance because the fields are final; a changed value
     * needs a new TrackMenuAction.
     */
    public final boolean isImmersive;
    public final Function1 onActivateTrack;
    public final Function0 onOpenCurrent;
    public final Function1 onRemoveTrack;
    public final Function1 onAssignTrack;
    public final Function1 onSortTrack;
    public final Function1 onPlaylistClick;
    public final Function1 onArtistClick;
    public final Function1 onDeleteTrack;
    public final Function1 onRefreshPlaylists;
    public final Function1 onTriggerRefresh;
    public final Function0 onToggleVisibility;
    public final Function0 onReportAction;
    public final Function0 onReset;
    public final Function0 onResetFilter;
    public final Function0 onResetShuffle;
    public final Function0 onClose;

    /**
     * onRemoveTrack through onTriggerRefresh are eight Function1 values in a row and
     * onToggleVisibility through onClose six Function0 values, so swapped arguments compile; a
     * wrong pairing here routes an action to the wrong callback.
     */
    public TrackMenuAction(MainViewModel viewModel, Track track, String query, boolean isImmersive, Function1 onActivateTrack, Function0 onOpenCurrent, Function1 onRemoveTrack, Function1 onAssignTrack, Function1 onSortTrack, Function1 onPlaylistClick, Function1 onArtistClick, Function1 onDeleteTrack, Function1 onRefreshPlaylists, Function1 onTriggerRefresh, Function0 onToggleVisibility, Function0 onReportAction, Function0 onReset, Function0 onResetFilter, Function0 onResetShuffle, Function0 onClose, int i) {
        this.viewModel = viewModel;
        this.track = track;
        this.query = query;
        this.isImmersive = isImmersive;
        this.onActivateTrack = onActivateTrack;
        this.onOpenCurrent = onOpenCurrent;
        this.onRemoveTrack = onRemoveTrack;
        this.onAssignTrack = onAssignTrack;
        this.onSortTrack = onSortTrack;
        this.onPlaylistClick = onPlaylistClick;
        this.onArtistClick = onArtistClick;
        this.onDeleteTrack = onDeleteTrack;
        this.onRefreshPlaylists = onRefreshPlaylists;
        this.onTriggerRefresh = onTriggerRefresh;
        this.onToggleVisibility = onToggleVisibility;
        this.onReportAction = onReportAction;
        this.onReset = onReset;
        this.onResetFilter = onResetFilter;
        this.onResetShuffle = onResetShuffle;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) rawComposer;
        // Order must match LibraryScreen's parameter list; a new parameter needs matching edits to
        // the field, the constructor and this call.
        ScreenComponents.LibraryScreen(
            this.viewModel, this.track, this.query, this.isImmersive, this.onActivateTrack,
            this.onOpenCurrent, this.onRemoveTrack, this.onAssignTrack, this.onSortTrack,
            this.onPlaylistClick, this.onArtistClick, this.onDeleteTrack, this.onRefreshPlaylists,
            this.onTriggerRefresh, this.onToggleVisibility, this.onReportAction, this.onReset,
            this.onResetFilter, this.onResetShuffle, this.onClose, composer,
            A0.b_2.C(1)
        );
        return Unit.INSTANCE;
    }
}

package app.ui.screens2;

import com.example.spotifyclone.importer.PlaylistImportUiState;

/**
 * Replays ImportPlaylistScreen with the captured state and its twelve callbacks. The second invoke
 * argument is not read.
 */
public final class PlaylistImportLambda implements X7.e_2 {
    public final PlaylistImportUiState uiState;
    public final X7.a_2 onBack;
    public final X7.c_2 onUrlChange;
    public final X7.a_2 onFetch;
    public final X7.c_2 onToggleTrack;
    public final X7.a_2 onSelectAll;
    public final X7.e_2 onMoveTrack;
    public final X7.a_2 onConfirm;
    public final X7.a_2 onCancel;
    public final X7.c_2 onNameChange;
    public final X7.c_2 onQueryChange;
    public final X7.a_2 onDone;

    /**
     * changed is not stored. Each invoke computes its flags from the constant 1, so the caller's
     * value is never passed on.
     */
    public PlaylistImportLambda(PlaylistImportUiState uiState, X7.a_2 onBack, X7.c_2 onUrlChange, X7.a_2 onFetch, X7.c_2 onToggleTrack, X7.a_2 onSelectAll, X7.e_2 onMoveTrack, X7.a_2 onConfirm, X7.a_2 onCancel, X7.c_2 onNameChange, X7.c_2 onQueryChange, X7.a_2 onDone, int changed) {
        this.uiState = uiState;
        this.onBack = onBack;
        this.onUrlChange = onUrlChange;
        this.onFetch = onFetch;
        this.onToggleTrack = onToggleTrack;
        this.onSelectAll = onSelectAll;
        this.onMoveTrack = onMoveTrack;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onNameChange = onNameChange;
        this.onQueryChange = onQueryChange;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = A0.b_2.C(1);
        app.ui.screens.AppScreens.ImportPlaylistScreen(this.uiState, this.onBack, this.onUrlChange, this.onFetch, this.onToggleTrack, this.onSelectAll, this.onMoveTrack, this.onConfirm, this.onCancel, this.onNameChange, this.onQueryChange, this.onDone, composer, changed);
        return J7.q_2.a;
    }
}

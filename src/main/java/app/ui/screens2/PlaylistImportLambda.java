/*
 * Captures the import screen's UI state and its eleven callbacks. When invoked with a Composer, it
 * calls AppScreens.ImportPlaylistScreen with them, so the screen can be re-run later with exactly
 * the inputs it was built with. All fields are final: the constructor sets them once and invoke
 * only reads them. The constructor's changed argument is not kept, and the second argument of
 * invoke is never read. Instead, the flags come from A0.b_2.C with a constant each time.
 */
package app.ui.screens2;

import com.example.spotifyclone.importer.PlaylistImportUiState;

public final class PlaylistImportLambda implements X7.e_2 {
    public final PlaylistImportUiState uiState;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function1 onUrlChange;
    public final kotlin.jvm.functions.Function0 onFetch;
    public final kotlin.jvm.functions.Function1 onToggleTrack;
    public final kotlin.jvm.functions.Function0 onSelectAll;
    public final kotlin.jvm.functions.Function2 onMoveTrack;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function1 onNameChange;
    public final kotlin.jvm.functions.Function1 onQueryChange;
    public final kotlin.jvm.functions.Function0 onDone;

    public PlaylistImportLambda(PlaylistImportUiState uiState, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onUrlChange, kotlin.jvm.functions.Function0 onFetch, kotlin.jvm.functions.Function1 onToggleTrack, kotlin.jvm.functions.Function0 onSelectAll, kotlin.jvm.functions.Function2 onMoveTrack, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function1 onNameChange, kotlin.jvm.functions.Function1 onQueryChange, kotlin.jvm.functions.Function0 onDone, int changed) {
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
        // The call passes the stored fields in constructor order, then the Composer and the
        // derived flags, then two zero arguments.
        app.ui.screens.AppScreens.ImportPlaylistScreen(this.uiState, this.onBack, this.onUrlChange, this.onFetch, this.onToggleTrack, this.onSelectAll, this.onMoveTrack, this.onConfirm, this.onCancel, this.onNameChange, this.onQueryChange, this.onDone, composer, changed, 0, 0);
        return J7.q_2.a;
    }
}

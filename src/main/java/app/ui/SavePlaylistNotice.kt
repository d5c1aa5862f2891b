/*
 * Shows a snackbar confirming that a playlist was saved, either as a direct suspend call or
 * wrapped as a block for a coroutine launch to run.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState
import com.example.spotifyclone.model.Playlist

/**
 * Suspends until the snackbar is dismissed or times out, because showSnackbar returns only then.
 */
suspend fun SavePlaylistNotice(snackbarHost: SnackbarHostState, playlist: Playlist) {
    snackbarHost.showSnackbar("Playlist \"${playlist.title}\" salvata nella tua Libreria!")
}

/** [SavePlaylistNotice] as the block a launch runs. */
fun SavePlaylistNotice(
    snackbarHost: SnackbarHostState,
    playlist: Playlist,
    continuation: kotlin.coroutines.Continuation<*>?,
): suspend (kotlinx.coroutines.CoroutineScope) -> Unit = { SavePlaylistNotice(snackbarHost, playlist) }

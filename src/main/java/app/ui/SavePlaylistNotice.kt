package app.ui

import androidx.compose.material3.SnackbarHostState
import com.example.spotifyclone.model.Playlist

suspend fun SavePlaylistNotice(snackbarHost: SnackbarHostState, playlist: Playlist) {
    // Suspends until the snackbar is dismissed or times out.
    snackbarHost.showSnackbar("Playlist \"${playlist.title}\" salvata nella tua Libreria!")
}

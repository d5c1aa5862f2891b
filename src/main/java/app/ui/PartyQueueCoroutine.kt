/*
 * Shows a short snackbar with the track's title, confirming it joined the party queue; the call
 * suspends until the snackbar is dismissed.
 */
package app.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import com.example.spotifyclone.model.Track

suspend fun partyQueueCoroutine(snackbarHostState: SnackbarHostState, track: Track) {
    snackbarHostState.showSnackbar(
        message = "Aggiunto alla coda Party: ${track.title}",
        duration = SnackbarDuration.Short
    )
}

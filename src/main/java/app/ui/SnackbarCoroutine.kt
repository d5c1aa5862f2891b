/*
 * Shows a snackbar saying an artist was removed from or added to the library, chosen by
 * isRemoving.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState

suspend fun snackbarCoroutine(snackbarHostState: SnackbarHostState, isRemoving: Boolean) {
    snackbarHostState.showSnackbar(
        message = if (isRemoving) "Artista rimosso dalla Libreria" else "Artista aggiunto alla Libreria"
    )
}

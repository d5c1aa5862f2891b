/*
 * Shows a snackbar saying offline mode is on and only downloaded Library tracks are available.
 */
package app.home

import app.ui.components.AppSnackbarHost

class OfflineModeMessageAction(private val host: AppSnackbarHost) {
    suspend operator fun invoke() {
        AppSnackbarHost.showMessage(host, "Modalità offline attiva: è disponibile solo la Libreria con i brani scaricati.", 14)
    }
}

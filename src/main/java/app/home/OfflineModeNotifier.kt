/*
 * Suspending callback that shows one fixed Italian snackbar message about offline mode and ignores
 * the scope it receives.
 */
package app.home

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class OfflineModeNotifier(
    val snackbarHost: SnackbarHostState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHost.showSnackbar("Modalità offline attiva: è disponibile solo la Libreria con i brani scaricati.")
    }
}

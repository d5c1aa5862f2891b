/*
 * Reacts to changes of the view model's offline flag. ConnectivityNotice runs the refresher and
 * then a ConnectivityMessageJob each time the flag changes. The job compares the new flag with the
 * one stored by its previous run and stores the new one. It shows a snackbar only when the value
 * differs, so a repeated value stays silent.
 */
package app.home

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.onboarding.collectAsStateWithLifecycle
import app.viewmodel.MainViewModel

private class ConnectivityMessageJob(
    private val messenger: SnackbarHostState,
    private val monitoringActive: MutableState<Boolean?>,
    private val previousOnline: MutableState<Boolean?>,
    private val currentOnline: MutableState<Boolean>,
) {
    var label = 0

    // Shows a message only when the state changes from the one seen last time.
    suspend fun run() {
        // ConnectivityNotice remembers this flag as true and never changes it, so there this check
        // always passes.
        if (monitoringActive.value != true) return
        val wasOnline = previousOnline.value
        val isOnline = currentOnline.value
        previousOnline.value = isOnline

        // The value here is the offline flag: true shows the no-connection message and false shows
        // the restored one. On the first run the previous value is null, so starting offline shows
        // the no-connection message and starting online shows nothing.
        if (isOnline) {
            if (wasOnline == true) return
            label = 1
            messenger.showSnackbar(
                message = "Nessuna connessione internet. Sono disponibili i brani scaricati e i file locali.",
            )
        } else {
            if (wasOnline != true) return
            label = 2
            messenger.showSnackbar(
                message = "Connessione internet ripristinata.",
            )
        }
    }
}

/** On each change of the offline flag: the licence check ([ConnectivityRefresher]), then [ConnectivityMessageJob] over the offline flags. */
@Composable
internal fun ConnectivityNotice(messenger: SnackbarHostState, viewModel: MainViewModel) {
    val context = LocalContext.current
    val offline = viewModel.isOffline.collectAsStateWithLifecycle().value
    val monitoring = remember { mutableStateOf<Boolean?>(true) }
    val previous = remember { mutableStateOf<Boolean?>(null) }
    val current = remember { mutableStateOf(offline) }.apply { value = offline }
    LaunchedEffect(offline) {
        ConnectivityRefresher(viewModel, context).refresh()
        ConnectivityMessageJob(messenger, monitoring, previous, current).run()
    }
}

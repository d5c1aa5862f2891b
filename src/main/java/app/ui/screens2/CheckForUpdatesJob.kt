package app.ui.screens2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.bootstrap.UpdateManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The settings' update check as a launch block: the update found goes to [resultState]; none
 * found is told with the settings screen's message; [inProgress] is cleared at the end.
 */
class CheckForUpdatesJob(
    private val context: Context,
    private val inProgress: MutableState<Any?>,
    private val resultState: MutableState<Any?>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val update = UpdateManager.checkForUpdates()
            resultState.value = update
            if (update == null) {
                Toast.makeText(context, "Nessun aggiornamento disponibile", Toast.LENGTH_SHORT).show()
            }
        } finally {
            inProgress.value = false
        }
    }
}

/** The settings' update action: DispatchingAction's update-check form over the screen's typed states. */
@Suppress("UNCHECKED_CAST")
fun DispatchingAction(
    scope: CoroutineScope,
    inProgress: MutableState<Boolean>,
    context: Context,
    resultState: MutableState<com.example.spotifyclone.update.AppUpdateInfo?>,
): app.sonora.actions.DispatchingAction =
    app.sonora.actions.DispatchingAction(scope, inProgress as MutableState<Any?>, context, resultState as MutableState<Any?>)

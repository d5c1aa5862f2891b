// The update check SettingsScreenContent2's card runs: DispatchingAction's update-check kind (that hub stays out), its job (CheckForUpdatesJob, which no file holds) done by UpdateManager.
package app.ui.screens2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.bootstrap.UpdateManager
import com.example.spotifyclone.update.AppUpdateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Checks for a newer release once at a time ([inProgress] is set before the launch, so taps while
 * a check runs start none); a found release goes to [resultState] (the card's update dialog),
 * none is told in a toast.
 */
class UpdateCheckAction(
    private val scope: CoroutineScope,
    private val inProgress: MutableState<Boolean>,
    private val context: Context,
    private val resultState: MutableState<AppUpdateInfo?>,
) : () -> Unit {
    override fun invoke() {
        if (inProgress.value) return
        inProgress.value = true
        scope.launch {
            val info = try { UpdateManager.checkForUpdates() } finally { inProgress.value = false }
            resultState.value = info
            // The toast's text is a guess (no first-commit file words it).
            if (info == null) Toast.makeText(context, "Nessun aggiornamento disponibile", Toast.LENGTH_SHORT).show()
        }
    }
}

package app.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.screens2.SendDiagnosticLogsJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * An action run in [scope] over a progress flag; [kind] 25 (the settings card's "Invia
 * diagnostica al server") sends the diagnostic report ([SendDiagnosticLogsJob]), [inProgress] true
 * while it runs. A tap while a report is on its way starts no second one.
 */
class ScopeAction(
    private val scope: CoroutineScope,
    private val inProgress: MutableState<Boolean>,
    private val context: Context,
    kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (inProgress.value) return
        inProgress.value = true
        scope.launch { SendDiagnosticLogsJob(context, inProgress, null).invoke(this) }
    }
}

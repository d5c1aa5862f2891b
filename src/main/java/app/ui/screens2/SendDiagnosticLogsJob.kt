package app.ui.screens2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.diagnostics.ManualReportSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Sends the recent logs to the backend as a manual diagnostic report ([ManualReportSender]) and
 * tells the user the outcome; [sending] is true while it runs and false once it ended either way.
 */
class SendDiagnosticLogsJob(
    private val context: Context,
    private val sending: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val sent = withContext(Dispatchers.IO) { ManualReportSender.send() }
            val message = if (sent) "Diagnostica inviata al team di sviluppo" else "Invio della diagnostica non riuscito"
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        } finally {
            sending.value = false
        }
    }
}

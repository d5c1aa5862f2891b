/*
 * Retries a crash report saved in filesDir/diagnostics/pending_crash.json. It decodes the file,
 * redacts the three free-text fields, sends the copy and deletes the file only after a successful
 * send. It returns false when there is no file, when decoding yields nothing, when sending fails
 * or when an exception occurs.
 */
package app.diagnostics

import android.content.Context
import app.storage.secure.JsonCodec
import com.example.spotifyclone.network.CrashReportRequest
import com.example.spotifyclone.network.NetworkClient
import java.io.File

object PendingCrashSender {
    
    suspend fun send(context: Context): Boolean {
        val file = File(context.filesDir, "diagnostics/pending_crash.json")
        if (!file.exists()) return false

        return try {
            val json = file.readText()
            // A null decode result returns false and leaves the file in place.
            val report = JsonCodec.fromJson(CrashReportRequest::class.java, json) ?: return false

            // Redazione dei campi testuali prima dell'invio
            val cleanedReport = report.copy(
                error_message = report.error_message?.let { AppLogger.redact(it) },
                stack_trace = report.stack_trace?.let { AppLogger.redact(it) },
                log_excerpt = report.log_excerpt?.let { AppLogger.redact(it) }
            )

            val sent = NetworkClient.sendCrashReport(cleanedReport)
            if (sent) {
                file.delete()
                AppLogger.log("crash", "Crash report precedente inviato con successo al server")
            }
            sent
        } catch (e: Exception) {
            AppLogger.log("crash", "Impossibile inviare crash report pendente al server", e)
            false
        }
    }
}

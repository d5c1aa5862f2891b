/*
 * Builds a report on user request from redacted recent logs and device details, sends it with
 * NetworkClient and returns whether it went through. Any exception is logged and becomes false.
 */
package app.diagnostics

import android.os.Build
import com.example.spotifyclone.network.CrashReportRequest
import com.example.spotifyclone.network.NetworkClient

object ManualReportSender {
    
    suspend fun send(): Boolean {
        try {
            AppLogger.setCapturing(false)
            val rawLogs = AppLogger.recentLogs()
            val cleanedLogExcerpt = AppLogger.redact(rawLogs)

            val report = CrashReportRequest(
                Build.FINGERPRINT.take(64),
                "1.2.0 (31)",
                "${Build.MANUFACTURER} ${Build.MODEL}",
                "Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})",
                error_message = "SEGNALAZIONE DIAGNOSTICA MANUALE UTENTE",
                stack_trace = "INVIO_MANUALE_DA_IMPOSTAZIONI",
                log_excerpt = cleanedLogExcerpt.ifBlank { "Nessun log recente registrato." }
            )

            val sent = NetworkClient.sendCrashReport(report)
            // Only a successful send is logged; a plain failure just returns false.
            if (sent) {
                AppLogger.log("diagnostics", "Rapporto diagnostico manuale inviato con successo al server")
            }
            return sent
        } catch (e: Exception) {
            AppLogger.log("diagnostics", "Errore invio rapporto diagnostico manuale al server: ${e.message}", e)
            return false
        }
    }
}

/*
 * Drives a crash through the handler and then through the sender that runs at the next start. The
 * handler must write diagnostics/pending_crash.json under filesDir, and send must return true and
 * delete that file. The backend's last stored crash report must carry the message with the e-mail
 * address replaced by [email], and an app_version starting with 1.2.0.
 */
package sonora.settings

import androidx.test.core.app.ApplicationProvider
import app.diagnostics.AppLogger
import app.diagnostics.CrashHandler
import app.diagnostics.PendingCrashSender
import com.example.spotifyclone.SonoraApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sonora.StandInsRule
import java.io.File

/** A crash is saved as pending_crash.json by the crash handler and reaches the backend at the next start. */
@RunWith(RobolectricTestRunner::class)
class CrashReportRoundTripTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.NONE)

    @Test
    fun pendingCrashIsSentToTheBackend() {
        val app = ApplicationProvider.getApplicationContext<SonoraApp>()
        val pending = File(app.filesDir, "diagnostics/pending_crash.json")
        try {
            // The handler is built with null and called directly on the test thread. The finally
            // block clears AppLogger.handlingCrash and turns capturing off, even if the call
            // throws, so that state does not carry into later tests in this JVM.
            CrashHandler(null).uncaughtException(Thread.currentThread(), IllegalStateException("crash di prova user@example.com"))
        } finally {
            AppLogger.handlingCrash.set(false)
            AppLogger.setCapturing(false)
        }
        assertTrue(pending.exists())

        assertTrue(runBlocking { PendingCrashSender.send(app) })
        assertFalse(pending.exists())
        // Reads the last report while holding backendState's monitor. last() throws if no report
        // arrived, which also fails the test.
        val report = synchronized(standIns.stubs.backendState) { standIns.stubs.backendState.catalogueApi.crashReports.last() }
        val message = report.fields["error_message"].orEmpty()
        assertTrue(message, message.contains("crash di prova") && message.contains("[email]"))
        assertTrue(report.fields["app_version"].orEmpty().startsWith("1.2.0"))
    }
}

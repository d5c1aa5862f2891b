/*
 * Runs one of four actions for a context, chosen by kind. Kind 0 returns Z7.a_2.n(context). Kind 1
 * returns the DAO of the database built from the application context. Kind 2 loads the loudness
 * settings. Any other kind shares the diagnostic log file through a chooser and shows a toast when
 * sharing fails.
 */
package app.importer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.example.spotifyclone.data.SonoraDatabase
import com.example.spotifyclone.playback.LoudnessController
import diagnostics.DiagnosticLog

class AppActionLambda(
    val context: Context,
    val kind: Int,
) : X7.a_2 {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return Z7.a_2.n(context)
            // The application context is passed, not the stored context, so the database instance
            // is not tied to the lifetime of an activity context.
            1 -> return SonoraDatabase.getInstance(context.applicationContext).dao()
            2 -> {
                LoudnessController.loadSettings(context)
                return J7.q_2.a
            }
            else -> {
                val done = J7.q_2.a
                // Shares the diagnostic log; a failure shows a toast instead
                val outcome: Any? = try {
                    val logFile = DiagnosticLog.logFile
                    // A disabled log, a null file and a missing file all throw here, so every
                    // unavailable case ends in the catch block and shows the same toast.
                    if (!DiagnosticLog.enabled || logFile == null || !logFile.exists()) {
                        throw IllegalStateException("Registro diagnostico non disponibile")
                    }
                    DiagnosticLog.flush(false)
                    // The authority must match a FileProvider declared for the app. If it does
                    // not, or the file lies outside that provider's configured paths,
                    // getUriForFile throws and the catch block handles it.
                    val uri: Uri = FileProvider.getUriForFile(context, "com.sonoramusic.player.fileprovider", logFile)
                    val intent = Intent("android.intent.action.SEND")
                    intent.setType("text/plain")
                    intent.putExtra("android.intent.extra.SUBJECT", "Diagnostica Sonora")
                    intent.putExtra("android.intent.extra.STREAM", uri)
                    // The receiving app can open the content URI only through this temporary read
                    // grant.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    context.startActivity(Intent.createChooser(intent, "Condividi diagnostica Sonora"))
                    done
                } catch (e: Throwable) {
                    f6.c_2.j(e)
                }
                // The toast appears only when outcome passes J7.k.isInstance, which is the result
                // the catch block builds. A successful share leaves outcome equal to done.
                if (J7.k.isInstance(outcome)) {
                    Toast.makeText(context, context.getString(2131820986), Toast.LENGTH_SHORT).show()
                }
                // The same value is returned whether or not sharing succeeded, so callers cannot
                // see the failure except through the toast.
                return done
            }
        }
    }
}

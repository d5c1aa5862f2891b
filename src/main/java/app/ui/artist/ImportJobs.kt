// The QR picture pick and the e-mailed code check that PlaylistImportLambdas (kinds 1 and 2) launch, and its status lines.
package app.ui.artist

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.screens.runWith
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The reader of a picked picture's party code (the scan's [QrScanHandler]: picture(uri)). */
typealias UriImportController = QrScanHandler

/**
 * The party code in the picture at [uri] ([QrScanHandler.picture]); the first code found, once per
 * [handled], gives a haptic tick, goes to [onCode] and ends the scan ([onFinished]), as the camera's
 * frames do (B.H_2). The last argument is the unused continuation of the compiled block's constructor.
 */
@Suppress("UNUSED_PARAMETER")
fun PickedUriJob(
    controller: UriImportController,
    handled: AtomicBoolean,
    haptics: b1.a_2,
    onCode: Function1<Any?, Any?>,
    onFinished: Function0<Unit>,
    context: Context,
    uri: Uri,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    val code = controller.picture(uri)
    if (code != null && handled.compareAndSet(false, true)) {
        haptics.a(0)
        onCode(code)
        onFinished()
    }
}

/**
 * Checks [code] for [identifier] ([verifyRequest], a suspend (identifier, code) -> Result, as the
 * sign-in's verification callbacks are): a success runs [onVerified], a failure puts its message
 * into [verifyError]; [verifying] goes back to false. The last argument is the unused continuation.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun VerifyCodeJob(
    verifyRequest: Function3<Any?, Any?, Any?, Any?>,
    identifier: String,
    code: String,
    onVerified: Function0<Unit>,
    verifying: MutableState<Any?>,
    verifyError: MutableState<Any?>,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    (verifyRequest as suspend (String, String) -> Result<*>).invoke(identifier, code)
        .onSuccess { onVerified() }
        .onFailure { verifyError.value = it.message }
    verifying.value = false
}

/** A status line of the import list: kind 4 the outcome message, kind 5 the error (in the error colour). */
class StatusTextLambda(private val text: String, private val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = runWith(composer) {
        when (kind) {
            5 -> Text(text, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
            else -> Text(text, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

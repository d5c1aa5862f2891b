/*
 * Builds callbacks for the password-reset and scanning screens. The first returns a handler that
 * starts a reset-code submission in a coroutine. The second returns a view factory that creates a
 * camera preview and leaves the camera setup to BarcodeScanTask once the camera provider is ready.
 * Each closure keeps the shared states it was given, so the caller can pass it on as a plain
 * callback.
 */
package app.ui.artist

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// -----------------------------------------------------------
// CODE SUBMIT
// -----------------------------------------------------------

private fun CodeSubmitLambda(
    step: MutableState<AuthStep>,
    resetEmail: MutableState<String>,
    enteredCode: MutableState<String>,
    confirmedCode: MutableState<String?>,
    resetToken: MutableState<String?>,
    newPassword: MutableState<String?>,
    loading: MutableState<Boolean>,
    message: MutableState<String?>,
    scope: CoroutineScope
): (String) -> Unit {
    return fun(value: String) {
        // Ignores input while a request is in flight, and any value that is not exactly six
        // characters long, so a repeated submit or a partial code never starts a second request.
        if (loading.value || value.length != 6) return
        loading.value = true
        message.value = null
        // Loading is set before the launch so the guard above blocks re-entry, and nothing in this
        // lambda sets it back to false.
        scope.launch { ResetPasswordSubmit(value, step, loading, resetEmail, enteredCode, confirmedCode, resetToken, newPassword, message) }
    }
}

// Crea la PreviewView per la scansione dei codici: quando il ProcessCameraProvider
// è pronto, il collegamento della fotocamera viene eseguito sul main executor.
internal fun CameraPreviewFactory(
    analysisExecutor: ExecutorService,
    lifecycleOwner: LifecycleOwner,
    cameraBound: MutableState<ProcessCameraProvider?>,
    handled: AtomicBoolean,
    scanner: QrScanHandler,
    haptics: b1.a_2,
    onCode: (String) -> Unit,
    onClose: () -> Unit,
    cameraError: MutableState<androidx.camera.core.Camera?>
): (Context) -> PreviewView {
    return fun(ctx: Context): PreviewView {
        val previewView = PreviewView(ctx)
        // getInstance gives a future, and the listener runs on the main executor after it
        // completes, so the camera is bound on the main thread and not on the analysis executor.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(ctx)
        cameraProviderFuture.addListener(
            BarcodeScanTask(
                analysisExecutor,
                lifecycleOwner,
                cameraProviderFuture,
                cameraBound,
                previewView,
                handled,
                scanner,
                ctx,
                haptics,
                onCode,
                onClose,
                cameraError
            ),
            ContextCompat.getMainExecutor(ctx)
        )
        // The view returns right away and can be shown before the camera is bound, because binding
        // waits for the posted listener.
        return previewView
    }
}

/*
 * Runs once the camera provider future is ready. It binds a back-camera preview into the given
 * PreviewView and a QR-only frame analyzer to the lifecycle owner, then publishes the provider and
 * the bound camera through the two MutableStates. Frames are analyzed on the executor ctx by the
 * B.H_2 object, which is built from the flag, the reader, the handler and the callbacks.
 */
package app.ui.artist

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class BarcodeScanTask(
    val ctx: ExecutorService,
    val lo: LifecycleOwner,
    val fut: G.b_2,
    val providerState: MutableState<ProcessCameraProvider?>,
    val scanning: PreviewView,
    val fl: AtomicBoolean,
    val sc: QrScanHandler,
    val context: Context,
    val ser: b1.a_2,
    val reg: (String) -> Unit,
    val onFinished: () -> Unit,
    val cameraState: MutableState<Camera?>,
) : Runnable {
    override fun run() {
        // The analyzer runs on ctx, so nothing is bound once that executor is shut down.
        if (ctx.isShutdown) return
        // If get fails or its result is not a ProcessCameraProvider, the run ends silently and
        // providerState is left unchanged.
        val provider = runCatching { fut.get() as ProcessCameraProvider }.getOrNull() ?: return
        providerState.value = provider

        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(scanning.surfaceProvider)

        // Frames that arrive while the analyzer is busy are dropped, and only the newest one
        // waits.
        val imgAnls = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        // QR codes only
        val resColl = MultiFormatReader()
        resColl.setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)))
        val sink = B.H_2(fl, resColl, sc, context, ser, reg, onFinished)
        imgAnls.setAnalyzer(ctx, sink)

        try {
            // Use cases bound earlier on this provider are released first. cameraState is set only
            // if bindToLifecycle returns.
            provider.unbindAll()
            cameraState.value = provider.bindToLifecycle(lo, CameraSelector.DEFAULT_BACK_CAMERA, preview, imgAnls)
        } catch (e: Exception) {}
    }
}

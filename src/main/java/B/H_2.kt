package B

import android.content.Context
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import app.ui.artist.QrScanHandler
import com.google.zxing.MultiFormatReader
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The party scan's frame analyzer (BarcodeScanTask's sink): each frame goes to [scanner]; the
 * first code found, once per [handled], gives a haptic tick, goes to [onCode] on the main thread
 * and ends the scan ([onFinished]).
 */
class H_2(
    private val handled: AtomicBoolean,
    private val reader: MultiFormatReader,
    private val scanner: QrScanHandler,
    private val context: Context,
    private val haptics: b1.a_2,
    private val onCode: (String) -> Unit,
    private val onFinished: () -> Unit,
) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy): Unit = image.use {
        if (handled.get()) return
        val code = scanner.frame(reader, it) ?: return
        if (!handled.compareAndSet(false, true)) return
        ContextCompat.getMainExecutor(context).execute {
            haptics.a(0)
            onCode(code)
            onFinished()
        }
    }
}

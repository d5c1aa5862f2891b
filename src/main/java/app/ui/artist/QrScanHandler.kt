package app.ui.artist

import android.content.Context
import android.net.Uri
import androidx.camera.core.ImageProxy
import app.ui.components.parseQrContent
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The party scan's reader of codes: a camera frame through the scan's QR reader ([frame]), or a
 * picture of the code ([picture], decoded by QrCodeBitmapLoader). Each gives the party code
 * (parseQrContent) or null.
 */
class QrScanHandler(private val context: Context) {
    /** The code in [image]'s luminance plane (Y), which is enough for the binarizer. */
    fun frame(reader: MultiFormatReader, image: ImageProxy): String? {
        val plane = image.planes[0]
        val bytes = ByteArray(plane.buffer.remaining()).also { plane.buffer.get(it) }
        val source = PlanarYUVLuminanceSource(bytes, plane.rowStride, image.height, 0, 0, image.width, image.height, false)
        return parseQrContent(runCatching { reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text }.getOrNull())
    }

    /** The code in the picture at [uri]. */
    suspend fun picture(uri: Uri): String? =
        withContext(Dispatchers.IO) { QrCodeBitmapLoader(context, uri, null).invokeSuspend(Unit) as String? }
}

package K4

import android.graphics.Paint
import android.graphics.drawable.Drawable
import coil3.asImage
import coil3.decode.BitmapFactoryDecoder
import coil3.decode.DecodeResult
import coil3.decode.ResourceMetadata
import java.io.InputStream

// Obfuscated coil3.decode names.
typealias d_2 = BitmapFactoryDecoder
typealias n_2 = ResourceMetadata

/** coil's EXIF data (internal there): a = isFlipped, b = rotationDegrees; c = none. */
class g_2(@JvmField val a: Boolean, @JvmField val b: Int) {
    companion object {
        @JvmField val c = g_2(false, 0)
    }
}

/** ResourceMetadata.density */
val ResourceMetadata.k: Int get() = density

/** DecodeResult(drawable as image, isSampled) */
fun f_2(drawable: Drawable, isSampled: Boolean): DecodeResult = DecodeResult(drawable.asImage(), isSampled)

/** The MIME types whose EXIF orientation is read. */
object k {
    @JvmField val a: Set<String> = setOf("image/jpeg", "image/webp", "image/heic", "image/heif")
}

/** The paint a rotated or flipped bitmap is redrawn with. */
object j_2 {
    @JvmField val a: Paint = Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)
}

/**
 * Input stream for ExifInterface: reports a large available() until the end is reached, so
 * ExifInterface does not stop reading a stream of unknown length early.
 */
class h_2(private val delegate: InputStream) : InputStream() {
    private var availableBytes = 1024 * 1024 * 1024

    override fun read(): Int = intercept(delegate.read())
    override fun read(b: ByteArray): Int = intercept(delegate.read(b))
    override fun read(b: ByteArray, off: Int, len: Int): Int = intercept(delegate.read(b, off, len))
    override fun skip(n: Long): Long = delegate.skip(n)
    override fun available(): Int = availableBytes
    override fun close() = delegate.close()

    private fun intercept(bytesRead: Int): Int {
        if (bytesRead == -1) availableBytes = 0
        return bytesRead
    }
}

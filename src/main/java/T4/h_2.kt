package T4

import android.content.Context
import coil3.request.ImageRequest
import coil3.request.crossfade

// Obfuscated coil3.request.ImageRequest.
typealias i_2 = ImageRequest

/**
 * Obfuscated coil3 ImageRequest.Builder as the app drives it: the data field [c] is assigned,
 * then b() (crossfade), c(width, height) (target size) and a() (build).
 */
class h_2(private val context: Context) {
    /** The request data (an image URL). */
    @JvmField var c: Any? = null
    private var crossfade = false
    private var width = 0
    private var height = 0

    /** crossfade(true) */
    fun b(): h_2 { crossfade = true; return this }

    /** size(width, height) */
    fun c(width: Int, height: Int): h_2 { this.width = width; this.height = height; return this }

    /** build() */
    fun a(): ImageRequest {
        val builder = ImageRequest.Builder(context).data(c)
        if (crossfade) builder.crossfade(true)
        if (width > 0 && height > 0) builder.size(width, height)
        return builder.build()
    }
}

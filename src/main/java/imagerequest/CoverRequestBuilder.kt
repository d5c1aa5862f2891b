/*
 * Collects a Coil image request piece by piece: size goes straight to the underlying builder,
 * while data and the hardware flag are applied only when build runs.
 */
package imagerequest

import android.content.Context
import coil.request.ImageRequest
import coil.request.SuccessResult

/** Renamed coil.request.SuccessResult. */
typealias LoadSuccess = SuccessResult

/** Renamed coil.request.ImageRequest.Builder, with data and allowHardware set as properties. */
class CoverRequestBuilder(context: Context) {
    private val builder = ImageRequest.Builder(context)

    var data: Any? = null
    var allowHardware: Boolean = true

    fun size(width: Int, height: Int) {
        builder.size(width, height)
    }

    /**
     * Each build call reuses the same underlying builder.
     */
    fun build(): ImageRequest = builder.data(data).allowHardware(allowHardware).build()
}

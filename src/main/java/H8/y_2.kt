package H8

import okio.Buffer
import okio.ForwardingSource
import okio.Source

/** Source that keeps the exception of a failed read in [P] (and rethrows it): BitmapFactory swallows
 *  read errors, so its caller checks [P] after each decode pass. */
class y_2(delegate: Source) : ForwardingSource(delegate) {
    @JvmField var P: Exception? = null

    override fun read(sink: Buffer, byteCount: Long): Long =
        try {
            super.read(sink, byteCount)
        } catch (e: Exception) {
            P = e
            throw e
        }
}

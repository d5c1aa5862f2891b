package F8

import okio.BufferedSource
import okio.Source
import okio.buffer
import java.io.InputStream

// Obfuscated okio helpers as coil's bitmap decoder uses them.

/** A peek source over [source]: reads ahead without consuming (okio PeekSource). */
fun D_2(source: BufferedSource): Source = source.peek()

/** Okio.buffer(source). */
object b_2 {
    @JvmStatic fun c(source: Source): BufferedSource = source.buffer()
}

/** BufferedSource.inputStream(). */
fun i_2(source: BufferedSource, @Suppress("UNUSED_PARAMETER") kind: Int): InputStream = source.inputStream()

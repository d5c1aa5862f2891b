package draw

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.drawscope.DrawScope

// compose's CacheDrawScope under the name drawWithCache's blocks give it, with the reads they make.

typealias CacheScope = CacheDrawScope

/** The size of the area the cache is built for, read as [CacheSize.currentSize]. */
val CacheDrawScope.cacheParams: CacheSize
    get() = CacheSize(this)

/** The cache scope's size packed as the two float bit patterns (width high, height low). */
class CacheSize(private val scope: CacheDrawScope) {
    fun currentSize(): Long =
        (scope.size.width.toRawBits().toLong() shl 32) or (scope.size.height.toRawBits().toLong() and 0xffffffffL)
}

/** The scope's density (pixels per dp). */
fun CacheDrawScope.density(): Float = density

/** onDrawBehind: [block] draws behind the content with what the cache built. */
fun CacheDrawScope.onDraw(block: (DrawScope) -> Unit): DrawResult = onDrawBehind(block)

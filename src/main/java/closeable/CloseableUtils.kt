package closeable

import androidx.compose.ui.graphics.vector.ImageVector

/** The play icon (app.media.CloseableUtils' track icon). */
object CloseableUtils {
    /** "Coda vuota": the queue icon (screens2's queueIcon). */
    @JvmStatic fun emptyIcon(): ImageVector = app.ui.screens2.queueIcon()
    @JvmStatic fun playIcon(): ImageVector = app.media.CloseableUtils.getTrackIcon()
}

package closeable

import androidx.compose.ui.graphics.vector.ImageVector

/** The play icon (app.media.CloseableUtils' track icon). */
object CloseableUtils {
    @JvmStatic fun playIcon(): ImageVector = app.media.CloseableUtils.getTrackIcon()
}

package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DownloadDone
import androidx.compose.ui.graphics.vector.ImageVector

/** Obfuscated merged class as the download icon names it: downloadedIcon() is the done mark of a downloaded track. */
object FloatMath {
    @JvmStatic fun downloadedIcon(): ImageVector = Icons.Filled.DownloadDone
}

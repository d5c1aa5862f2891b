package z8

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.graphics.vector.ImageVector

/** Obfuscated icon getters with the caches of the vectors the app builds itself. */
object d_2 {
    /** cache of a vector built by the app */
    @JvmField var d: ImageVector? = null
    /** cache of a vector built by the app */
    @JvmField var f: ImageVector? = null
    /** "Ordina playlist" */
    @JvmStatic fun v(): ImageVector = Icons.AutoMirrored.Filled.Sort
    /** the lyrics share button ("Condividi N versi") */
    @JvmStatic fun u(): ImageVector = Icons.Filled.Share
}

package F

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Download
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Obfuscated merged statics: material icons (q Download for downloads and import, p PlaylistAdd
 * "Aggiungi a Libreria", u AutoAwesome for the autoplay and spatial audio rows), the cache field of
 * an icon built by hand (g), and kotlin.comparisons.compareValues (j).
 */
object j_2 {
    @JvmField var g: ImageVector? = null

    @JvmStatic fun q(): ImageVector = Icons.Filled.Download
    @JvmStatic fun p(): ImageVector = Icons.AutoMirrored.Filled.PlaylistAdd
    @JvmStatic fun u(): ImageVector = Icons.Filled.AutoAwesome

    @JvmStatic fun <T : Comparable<*>> j(a: T?, b: T?): Int = compareValues(a, b)
}

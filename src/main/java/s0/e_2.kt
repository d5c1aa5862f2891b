package s0

import androidx.compose.ui.graphics.vector.ImageVector

/** Obfuscated merged class: the cache field of an icon the app builds by hand (a_3). */
object e_2 {
    @JvmField var a_3: ImageVector? = null
}

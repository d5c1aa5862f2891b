package app.dispatch

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * TextUnit extensions (Int.sp) for Java callers: the packed TextUnit value (the unit
 * type, 1 for sp and 2 for em, in bits 32-39; the float's bits below).
 */
object ResourceDimens {
    /** Int.sp, as the screens' shared blocks name it. */
    @JvmStatic fun textSize(value: Int): Long = sp(value)
    /** "Pulisci": screens2's clear icon. */
    @JvmStatic fun clearIcon(): ImageVector = app.ui.screens2.clearIcon()
    @JvmStatic
    fun sp(value: Int): Long = pack(value.toFloat(), 0x100000000L)

    /** The merged class also holds the download icon of a track not yet downloaded (the download icon's other mark). */
    @JvmStatic
    fun downloadIcon(): ImageVector = Icons.Filled.Download

    /** TextUnit's pack(unitType, value): [unitType] is 0x100000000 for sp, 0x200000000 for em. */
    @JvmStatic
    fun pack(value: Float, unitType: Long): Long = unitType or (value.toRawBits().toLong() and 0xffffffffL)
}

package v0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** Raw JVM bits of Compose value classes (what the decompiled code carries) to Kotlin values, and colors back. */
object Raw {
    @JvmStatic fun color(raw: Long): Color = Color(raw.toULong())          // NOT Color(raw): that is the ARGB factory
    @JvmStatic fun raw(color: Color): Long = color.value.toLong()
    @JvmStatic fun textUnit(raw: Long): TextUnit {                          // TextUnit(Long) ctor is internal
        val v = Float.fromBits(raw.toInt())
        return when (raw and (0xFFL shl 32)) { 1L shl 32 -> v.sp; 2L shl 32 -> v.em; else -> TextUnit.Unspecified }
    }
    @JvmStatic fun overflow(raw: Int): TextOverflow = when (raw) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; else -> TextOverflow.Clip }
}

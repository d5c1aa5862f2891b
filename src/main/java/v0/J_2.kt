package v0

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.graphics.Color

private fun Color.raw(): Long = value.toLong()

/**
 * Obfuscated ColorScheme as the decompiled code reads it: the colors it reads, named by their place in
 * ColorScheme's constructor, each holding the raw bits of the Color (what the bytecode carries).
 */
class J_2(cs: ColorScheme) {
    @JvmField val a: Long = cs.primary.raw()
    @JvmField val b: Long = cs.onPrimary.raw()
    @JvmField val c: Long = cs.primaryContainer.raw()
    @JvmField val n: Long = cs.background.raw()
    @JvmField val o: Long = cs.onBackground.raw()
    @JvmField val p: Long = cs.surface.raw()
    @JvmField val q: Long = cs.onSurface.raw()
    @JvmField val r: Long = cs.surfaceVariant.raw()
    @JvmField val s: Long = cs.onSurfaceVariant.raw()
    @JvmField val w: Long = cs.error.raw()
    @JvmField val A: Long = cs.outline.raw()
}

/** Obfuscated LocalColorScheme: never provided, always computed from material3's own local. */
object L_2 {
    @JvmField val a: CompositionLocal<J_2> =
        compositionLocalWithComputedDefaultOf { J_2(Theme.localColorScheme().currentValue) }
}

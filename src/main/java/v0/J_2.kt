package v0

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.graphics.Color

private fun Color.raw(): Long = value.toLong()

/**
 * Obfuscated ColorScheme as the decompiled code reads it: one field per color, in the order of
 * ColorScheme's constructor, holding the raw bits of the Color (what the bytecode carries).
 */
class J_2(cs: ColorScheme) {
    @JvmField val a: Long = cs.primary.raw()
    @JvmField val b: Long = cs.onPrimary.raw()
    @JvmField val c: Long = cs.primaryContainer.raw()
    @JvmField val d: Long = cs.onPrimaryContainer.raw()
    @JvmField val e: Long = cs.inversePrimary.raw()
    @JvmField val f: Long = cs.secondary.raw()
    @JvmField val g: Long = cs.onSecondary.raw()
    @JvmField val h: Long = cs.secondaryContainer.raw()
    @JvmField val i: Long = cs.onSecondaryContainer.raw()
    @JvmField val j: Long = cs.tertiary.raw()
    @JvmField val k: Long = cs.onTertiary.raw()
    @JvmField val l: Long = cs.tertiaryContainer.raw()
    @JvmField val m: Long = cs.onTertiaryContainer.raw()
    @JvmField val n: Long = cs.background.raw()
    @JvmField val o: Long = cs.onBackground.raw()
    @JvmField val p: Long = cs.surface.raw()
    @JvmField val q: Long = cs.onSurface.raw()
    @JvmField val r: Long = cs.surfaceVariant.raw()
    @JvmField val s: Long = cs.onSurfaceVariant.raw()
    @JvmField val t: Long = cs.surfaceTint.raw()
    @JvmField val u: Long = cs.inverseSurface.raw()
    @JvmField val v: Long = cs.inverseOnSurface.raw()
    @JvmField val w: Long = cs.error.raw()
    @JvmField val x: Long = cs.onError.raw()
    @JvmField val y: Long = cs.errorContainer.raw()
    @JvmField val z: Long = cs.onErrorContainer.raw()
    @JvmField val A: Long = cs.outline.raw()
    @JvmField val B: Long = cs.outlineVariant.raw()
    @JvmField val C: Long = cs.scrim.raw()
}

/** Obfuscated LocalColorScheme: never provided, always computed from material3's own local. */
object L_2 {
    @JvmField val a: CompositionLocal<J_2> =
        compositionLocalWithComputedDefaultOf { J_2(Theme.localColorScheme().currentValue) }
}

package v0

import androidx.compose.material3.Typography
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.text.TextStyle

/** Obfuscated Typography: the styles it reads, named by their place in Typography's constructor. */
class R2_2(t: Typography) {
    @JvmField val d: TextStyle = t.headlineLarge
    @JvmField val e: TextStyle = t.headlineMedium
    @JvmField val g: TextStyle = t.titleLarge
    @JvmField val h: TextStyle = t.titleMedium
    @JvmField val i: TextStyle = t.titleSmall
    @JvmField val j: TextStyle = t.bodyLarge
    @JvmField val k: TextStyle = t.bodyMedium
    @JvmField val l: TextStyle = t.bodySmall
    @JvmField val n: TextStyle = t.labelMedium
    @JvmField val o: TextStyle = t.labelSmall
}

/** Obfuscated LocalTypography: never provided, always computed from material3's own local. */
object S2_2 {
    @JvmField val a: CompositionLocal<R2_2> =
        compositionLocalWithComputedDefaultOf { R2_2(Theme.localTypography().currentValue) }
}

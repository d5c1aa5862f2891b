@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package material

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import runtime.CompositionLocalKey
import v0.Raw

// material3 names as the screens' shared blocks (screens2/ComposeContentRenderer) give them, on
// the project's obfuscated delegates (v0: Text, Icon, Surface, CircularProgressIndicator).

/** material3 Text(text, modifier, color, fontSize, …, style) with its $default mask (v0.M2_2.b) */
object TextFactory {
    @JvmStatic
    fun Text(text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
             letterSpacing: Long, textDecoration: TextDecoration?, lineHeight: Long, overflow: Int, softWrap: Boolean,
             maxLines: Int, minLines: Int, style: TextStyle?, c: Composer, changed: Int, changed1: Int, default: Int) =
        v0.M2_2.b(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, lineHeight, overflow,
            softWrap, maxLines, minLines, style, c, changed, changed1, default)
}

/** material3 Icon(imageVector, contentDescription, modifier, tint) (v0.q0_2.a) */
fun Icon.Draw(icon: Any?, contentDescription: String?, modifier: Modifier?, tint: Long, c: Composer, changed: Int, default: Int) =
    v0.q0_2.a(icon, contentDescription, modifier, tint, c, changed, default)

/** LocalTypography, holding the theme's Typography as AppThemeValues (MaterialTheme's own, which ThemeWrapper sets). */
object TypographyLocal {
    @JvmField val local: CompositionLocal<AppThemeValues> =
        compositionLocalWithComputedDefaultOf { AppThemeValues(androidx.compose.material3.LocalTypography.currentValue) }
    /** [local] under the name AlbumCoverContent gives it. */
    @JvmField val Instance: CompositionLocal<AppThemeValues> = local
}

/** The composition local of the theme's AppThemeColors, typed as the blocks hold it. */
@Suppress("UNCHECKED_CAST")
val LocalColorScheme.local: CompositionLocalKey get() = key as CompositionLocalKey

/** A card's fill: the scheme's surfaceVariant (material3's filled card). */
val AppThemeColors.cardBackground: Long get() = surfaceVariant

/** Second lines and hints: onSurfaceVariant (AuroraColors.secondaryText). */
val AppThemeColors.secondaryText: Long get() = onSurfaceVariant

/** A section's heading colour: onSurface (AuroraColors.primaryText). */
val AppThemeColors.headline: Long get() = onSurface

/** Dividers and tinted boxes: outlineVariant (material3's divider colour). */
val AppThemeColors.divider: Long get() = outlineVariant

/** Section headings: titleLarge. */
val AppThemeValues.headingStyle: TextStyle get() = typography.titleLarge

/** Smaller headings: titleMedium. */
val AppThemeValues.subtitleStyle: TextStyle get() = typography.titleMedium

/** Body text: bodyMedium. */
val AppThemeValues.bodyStyle: TextStyle get() = typography.bodyMedium

/** Small labels: labelSmall. */
val AppThemeValues.labelStyle: TextStyle get() = typography.labelSmall

object AppTheme {
    /** material3 HorizontalDivider(modifier, thickness, color) with its $default mask (1 modifier, 2 thickness, 4 color) */
    @JvmStatic
    fun Divider(modifier: Modifier?, thickness: Float, color: Long, c: Composer, changed: Int, default: Int) {
        v0.compose(c) {
            HorizontalDivider(
                modifier = if (default and 0x1 == 0 && modifier != null) modifier else Modifier,
                thickness = if (default and 0x2 == 0) Dp(thickness) else DividerDefaults.Thickness,
                color = if (default and 0x4 == 0) Raw.color(color) else DividerDefaults.color,
            )
        }
    }
}

/** material3 Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content) (v0.Forms.surface) */
object CardText {
    @JvmStatic
    fun Show(modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
             border: BorderStroke?, content: Any?, c: Composer, changed: Int, default: Int) =
        v0.Forms.surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, c, changed, default)
}

object ProgressIndicator {
    /** material3 CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap) (v0.Forms.circularProgress) */
    @JvmStatic
    fun circular(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, c: Composer, changed: Int, default: Int) =
        v0.Forms.circularProgress(modifier, color, strokeWidth, trackColor, strokeCap, c, changed, default)

    /**
     * material3's indeterminate LinearProgressIndicator(modifier, color, trackColor, strokeCap, gapSize). The call
     * carries no $default mask: its trackColor, strokeCap and gapSize are the placeholders of defaulted arguments,
     * so those take material3's defaults.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun linear(modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, c: Composer, changed: Int) {
        v0.compose(c) {
            LinearProgressIndicator(
                modifier = modifier ?: Modifier,
                color = Raw.color(color),
                trackColor = ProgressIndicatorDefaults.linearTrackColor,
                strokeCap = ProgressIndicatorDefaults.LinearStrokeCap,
            )
        }
    }
}

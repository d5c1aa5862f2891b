/*
 * Converts between material3's ColorScheme and AppThemeColors role by role, and builds the
 * fallback scheme from lightColorScheme(). The JvmName puts these functions on a ColorSchemes
 * class, so Java calls them as ColorSchemes.toColorScheme(colors) and so on. Both directions pass
 * arguments positionally in constructor order, so a round trip gives back the same 36 bit
 * patterns.
 */
@file:JvmName("ColorSchemes")

package material

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * Wraps raw bits back into a Color; toULong keeps all 64 bits, so a negative long, such as the
 * bits of an opaque colour, becomes the same ULong that v produced it from.
 */
private fun c(v: Long) = Color(v.toULong())
/**
 * Reinterprets the ULong as a signed long without losing bits; values at or above 2^63 come out
 * negative, and c undoes this exactly.
 */
private fun v(c: Color) = c.value.toLong()

/** The material3 ColorScheme with these roles. */
fun toColorScheme(colors: AppThemeColors): ColorScheme = ColorScheme(
    c(colors.primary),
    c(colors.onPrimary),
    c(colors.primaryContainer),
    c(colors.onPrimaryContainer),
    c(colors.inversePrimary),
    c(colors.secondary),
    c(colors.onSecondary),
    c(colors.secondaryContainer),
    c(colors.onSecondaryContainer),
    c(colors.tertiary),
    c(colors.onTertiary),
    c(colors.tertiaryContainer),
    c(colors.onTertiaryContainer),
    c(colors.background),
    c(colors.onBackground),
    c(colors.surface),
    c(colors.onSurface),
    c(colors.surfaceVariant),
    c(colors.onSurfaceVariant),
    c(colors.surfaceTint),
    c(colors.inverseSurface),
    c(colors.inverseOnSurface),
    c(colors.error),
    c(colors.onError),
    c(colors.errorContainer),
    c(colors.onErrorContainer),
    c(colors.outline),
    c(colors.outlineVariant),
    c(colors.scrim),
    c(colors.surfaceBright),
    c(colors.surfaceContainer),
    c(colors.surfaceContainerHigh),
    c(colors.surfaceContainerHighest),
    c(colors.surfaceContainerLow),
    c(colors.surfaceContainerLowest),
    c(colors.surfaceDim),
)

/** The roles of a material3 ColorScheme. */
fun fromColorScheme(scheme: ColorScheme): AppThemeColors = AppThemeColors(
    v(scheme.primary),
    v(scheme.onPrimary),
    v(scheme.primaryContainer),
    v(scheme.onPrimaryContainer),
    v(scheme.inversePrimary),
    v(scheme.secondary),
    v(scheme.onSecondary),
    v(scheme.secondaryContainer),
    v(scheme.onSecondaryContainer),
    v(scheme.tertiary),
    v(scheme.onTertiary),
    v(scheme.tertiaryContainer),
    v(scheme.onTertiaryContainer),
    v(scheme.background),
    v(scheme.onBackground),
    v(scheme.surface),
    v(scheme.onSurface),
    v(scheme.surfaceVariant),
    v(scheme.onSurfaceVariant),
    v(scheme.surfaceTint),
    v(scheme.inverseSurface),
    v(scheme.inverseOnSurface),
    v(scheme.error),
    v(scheme.onError),
    v(scheme.errorContainer),
    v(scheme.onErrorContainer),
    v(scheme.outline),
    v(scheme.outlineVariant),
    v(scheme.scrim),
    v(scheme.surfaceBright),
    v(scheme.surfaceContainer),
    v(scheme.surfaceContainerHigh),
    v(scheme.surfaceContainerHighest),
    v(scheme.surfaceContainerLow),
    v(scheme.surfaceContainerLowest),
    v(scheme.surfaceDim),
)

/** material3's default scheme (what LocalColorScheme holds outside a theme). */
fun defaultColors(): AppThemeColors = fromColorScheme(lightColorScheme())

@file:JvmName("ThemeNamesKt")

package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

// The aurora palette and font under the names the screens read them by (Kotlin callers).

/** AuroraColors.getAccent: the accent of the theme around the caller. */
@Composable
fun accentColor(): Color = Color(AuroraColors.getAccent(currentComposer).toULong())

/** AuroraColors.textPrimary(composer): the primary text colour of the theme around the caller. */
@Composable
fun textPrimaryColor(): Color = Color(AuroraColors.textPrimary(currentComposer).toULong())

/** The family of AuroraDefaults, the one the aurora typography sets its styles in. */
val AppFontFamily: FontFamily
    get() = AuroraDefaults.typography.family

/** The aurora font family. */
object AuroraFonts {
    val fontFamily: FontFamily
        get() = AppFontFamily
    val primary: FontFamily
        get() = AppFontFamily
}

/** The aurora font family. */
object AppFonts {
    val family: FontFamily
        get() = AppFontFamily
}

/** The aurora font family, for display text too. */
val AuroraFontFamily: FontFamily
    get() = AppFontFamily
val DisplayFontFamily: FontFamily
    get() = AppFontFamily

/** The visual profile chosen in the settings. */
typealias VisualStyle = UserSession

/** How glass surfaces are drawn. */
typealias GlassStyle = BlurMode

/** The aurora accent (the scheme's primary). */
val AccentColor: Color
    get() = AuroraColors.primary
val DockSelectedColor: Color
    get() = AuroraColors.primary
/** The aurora primary and muted text colours. */
val PrimaryTextColor: Color
    get() = AuroraColors.textPrimary
val MutedTextColor: Color
    get() = Color(AuroraColors.idleTint.toULong())
/** The subtle white overlay (AuroraColors.getSubtleOverlay) around covers. */
val CoverBorderColor: Color
    @Composable get() = Color(AuroraColors.getSubtleOverlay(currentComposer).toULong())

/** The secondary text colour of the theme around the caller. */
@Composable
fun textSecondaryColor(): Color = Color(AuroraColors.textSecondary(currentComposer).toULong())

/** The primary text colour of the theme around the caller. */
@Composable
fun textColor(): Color = textPrimaryColor()

/** The muted text colour (the outline) of the theme around the caller. */
@Composable
fun mutedTextColor(): Color = Color(AuroraColors.muted(currentComposer).toULong())

/** The card surface of the theme around the caller. */
@Composable
fun cardColor(): Color = Color(AuroraColors.getCardSurface(currentComposer).toULong())

/** The container of text fields: the surface variant of the theme around the caller. */
@Composable
fun fieldColor(): Color = Color(AuroraColors.getSurfaceVariant(currentComposer).toULong())

/**
 * Color.copy on a colour the Java theme classes keep packed in a long (AuroraPalette.primary and
 * friends are Compose Colors stored by value).
 */
fun Long.copy(alpha: Float): Color = Color(this.toULong()).copy(alpha = alpha)

/** The visual profile under the name SettingsScreenContent hands the theme section (LibraryComposables 14). */
typealias AppearanceSettings = UserSession

package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import app.theme.AuroraColors

// The aurora palette and font (app.theme) under the names some screens import from here.

/** AuroraColors.getAccent: the accent of the theme around the caller. */
@Composable
fun accentColor(): Color = app.theme.accentColor()

/** The primary text colour of the theme around the caller. */
@Composable
fun textPrimaryColor(): Color = app.theme.textPrimaryColor()

/** The aurora font family. */
val AppFontFamily: FontFamily
    get() = app.theme.AppFontFamily

/** The aurora secondary text colour (AuroraColors.textSecondary). */
val TextSecondary: Color
    get() = AuroraColors.textSecondary

/** The aurora font family. */
typealias AuroraFonts = app.theme.AuroraFonts

/** AuroraColors read through a composer (packed values) or in a composable (Color). */
object ThemeColors {
    fun accent(composer: Composer): Long = AuroraColors.accent(composer)

    fun secondaryText(composer: Composer): Long = AuroraColors.secondaryText(composer)

    @Composable
    fun accent(): Color = app.theme.accentColor()
}

/** The aurora font family. */
typealias AppFonts = app.theme.AppFonts

/** The secondary text colour of the theme around the caller. */
@Composable
fun secondaryTextColor(): Color = app.theme.textSecondaryColor()

@Composable
fun textSecondaryColor(): Color = app.theme.textSecondaryColor()

/** The outline of the theme around the caller. */
@Composable
fun outlineColor(): Color = Color(AuroraColors.getOutline(currentComposer).toULong())

/** Borders of cards: the outline of the theme around the caller. */
@Composable
fun cardBorderColor(): Color = outlineColor()

/** Menus sit on the surface variant of the theme around the caller. */
@Composable
fun menuBackgroundColor(): Color = Color(AuroraColors.getSurfaceVariant(currentComposer).toULong())

/** Icons: the onSurfaceVariant of the theme around the caller. */
@Composable
fun iconTint(): Color = Color(AuroraColors.iconTint(currentComposer).toULong())

/** Neutral icons: the palette's muted grey. */
val NeutralIconColor: Color
    get() = Color(AuroraColors.idleTint.toULong())

/** AuroraColors read through a composer. */
object AppColors {
    fun accent(composer: Composer): Long = AuroraColors.accent(composer)

    /** the secondary text colour (AuroraColors.secondaryText) */
    fun secondary(composer: Composer): Long = AuroraColors.secondaryText(composer)
}

/** The lyric quote card's colours (app.theme.QuoteCardStyle) under the name the lyrics screen gives them. */
typealias ShareStyle = app.theme.QuoteCardStyle

package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

// The aurora palette and font (app.theme) under the names some screens import from here.

/** AuroraColors.getAccent: the accent of the theme around the caller. */
@Composable
fun accentColor(): Color = app.theme.accentColor()

/** The aurora font family. */
val AppFontFamily: FontFamily
    get() = app.theme.AppFontFamily

/** AuroraColors read through a composer or in a composable. */
typealias ThemeColors = theme.ThemeColors

/** Highlighted text (AuroraColors.getHighlight) of the theme around the caller. */
@Composable
fun highlightColor(): Color = Color(app.theme.AuroraColors.getHighlight(currentComposer).toULong())

/** The background of the theme around the caller (material3's colour scheme). */
@Composable
fun backgroundColor(): Color = androidx.compose.material3.MaterialTheme.colorScheme.background

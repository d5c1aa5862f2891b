package app.library.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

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

package app.ui.screens

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AuroraColors
import com.google.android.material.color.MaterialColors

// The aurora palette (app.theme.AuroraColors) under the names the account and settings screens
// of this package read it by.

/** AuroraColors as Compose colours. */
object AuraColors {
    val accent: Color get() = AuroraColors.accent()
    val primary: Color get() = AuroraColors.primary
    val surface: Color get() = AuroraColors.surface
    val onSurface: Color get() = AuroraColors.onSurface
    val highlight: Color get() = AuroraColors.highlight
    val outline: Color get() = AuroraColors.outline

    /** the secondary text colour */
    @Composable
    fun subtext(): Color = AuroraColors.textSecondary()
}

/** Theme colours of a View (MaterialColors). */
object ThemeColors {
    /** The colour the view's theme gives the attribute [attr]. */
    @JvmStatic
    fun getColor(view: View, attr: Int): Int = MaterialColors.getColor(view, attr)
}

/** The aurora palette as the devices sheet reads it: `AppThemeValues.current.pg`, its accent. */
object AppThemeValues {
    val current: AppThemeValues get() = this

    /** The accent of the theme around the caller. */
    val pg: Color
        @Composable get() = app.theme.accentColor()
}

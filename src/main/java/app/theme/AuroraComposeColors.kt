package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The AuroraColors tints as Compose colours, for Kotlin callers that draw with them (the Java
 * fields hold the raw long values).
 */
object AuroraComposeColors {
    val overlayTint: Color = Color(AuroraColors.overlayTint.toULong())

    val darkPrimary: Color = Color(AuroraColors.darkPrimary.toULong())

    val white: Color = Color(AuroraColors.white.toULong())

    val secondary: Color = AuroraColors.secondary

    val darkSurface: Color = Color(AuroraColors.darkSurface.toULong())

    fun borderTint(): Color = Color(AuroraColors.borderTint.toULong())
}

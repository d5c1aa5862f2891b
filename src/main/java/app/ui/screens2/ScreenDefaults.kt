package app.ui.screens2

import androidx.compose.ui.graphics.Color

/** Values shared by the screen contents of ScreenContentLambda. */
object ScreenDefaults {
    /** Tint of the back icons drawn over the dark screens: white, as the packed colour the icon call takes. */
    @JvmField
    val iconTint: Long = Color.White.value.toLong()
}

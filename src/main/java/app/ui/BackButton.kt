/*
 * Row content for a back button: the Italian label "Torna indietro" in the theme's secondary
 * color.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AuroraColors

val BackButton: @Composable RowScope.() -> Unit = {
    Text("Torna indietro", color = AuroraColors.getSecondary())
}

/*
 * Draws the face of the repeat toggle. It picks the glyph and the spoken description from the mode
 * number and marks the active state with a white tint and a small dot.
 */
package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.RepeatOne
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AuroraColors

@Composable
fun RepeatButtonContent(mode: Int, active: Boolean) {
    // Only mode 2 gets the repeat-one glyph; 0, 1 and any other value show plain repeat.
    val icon = if (mode == 2) Icons.Filled.RepeatOne else Icons.Filled.Repeat
    // Any mode other than 1 or 2, including 0, gets the generic description.
    val desc = if (mode == 1) "Ripeti coda" else if (mode == 2) "Ripeti brano" else "Ripeti"
    val tint = if (active) Color.White else AuroraColors.overlayMedium
    // The Box fills its parent, so the dot aligns to the button's bottom edge and the icon keeps
    // its 22dp size.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center, propagateMinConstraints = false) {
        Icon(icon, desc, Modifier.size(22.dp), tint)
        if (active) {
            // Small dot under the icon marking the active state
            Box(
                Modifier.align(Alignment.BottomCenter)
                    .padding(bottom = 2.dp)
                    .size(4.dp)
                    .clip(CircleShape)
                    .background(Color.White)
            )
        }
    }
}

/*
 * Draws a small round badge filled with the theme's accent colour, with a black group icon centred
 * on it.
 */
package app.branding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.accentColor

/** The party's mark: a group icon on a round accent badge. */
@Composable
fun PartyLogo() {
    Box(Modifier.size(36.dp).background(accentColor(), CircleShape), contentAlignment = Alignment.Center) {
        // The 20 dp icon leaves (36 − 20) / 2 = 8 dp on each side of the badge, and the null
        // description keeps screen readers from announcing it.
        Icon(Icons.Filled.Groups, contentDescription = null, tint = Color.Black, modifier = Modifier.size(20.dp))
    }
}

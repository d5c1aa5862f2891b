// The party screens' message card (RoomActionLambda 9 restarts it).
package app.party.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** A rounded card with [icon] and the line [text], in the party screens' colours. */
@Composable
fun MessageCard(icon: ImageVector, text: String) {
    // Clipping before the background rounds the dark fill to the 16 dp corners, and the padding
    // after them insets the content inside the filled area.
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(Color(0xFF1F201F)).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so accessibility services read only the text beside
        // it.
        Icon(icon, contentDescription = null, tint = Color.White, modifier = Modifier.size(22.dp))
        // Keeps a 12 dp gap between the 22 dp icon and the text.
        Spacer(Modifier.width(12.dp))
        // The text is white, like the icon, so it stands out on the dark fill.
        Text(text, color = Color.White)
    }
}

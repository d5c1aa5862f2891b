/*
 * Holds three small composables for selectable entries: the icon and the label of a navigation
 * tab, and an artist row. Each stores its inputs as fields, and its Content() must be called from
 * inside a composition. The tab pieces change their appearance with selected. The artist row shows
 * a card, the name, an optional monthly-listeners line, and a check badge when it is selected.
 */
package app.ui.artist

import app.theme.AuroraColors
import app.theme.AuroraDefaults
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.spotifyclone.model.Artist

/**
 * The contentDescription reuses the label text, so accessibility services read the same words that
 * SelectableItemContent2 shows.
 */
internal class SelectableItemContent(
    val selected: Boolean,
    val item: TabDestination,
) {
    @Composable
    fun Content() {
        Box(contentAlignment = Alignment.TopStart) {
            // Picks selectedIcon or icon from the selection and draws it at a fixed 22dp.
            Icon(
                imageVector = if (selected) item.selectedIcon else item.icon,
                contentDescription = item.label,
                modifier = Modifier.size(22.dp),
            )
        }
    }
}

/**
 * Uses a fixed 10.5sp size and the app font family instead of theme typography, and switches to
 * bold when the tab is selected.
 */
internal class SelectableItemContent2(
    val selected: Boolean,
    val item: TabDestination,
) {
    @Composable
    fun Content() {
        Text(
            text = item.label,
            style = TextStyle(
                fontSize = 10.5.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                fontFamily = AuroraDefaults.fontFamily,
            ),
        )
    }
}

/**
 * Lays out one artist entry as a horizontal row with 10dp padding around it.
 */
private class SelectableItemContent3(
    val selected: Boolean,
    val artist: Artist,
) {
    @Composable
    fun Content() {
        Row(
            modifier              = Modifier.padding(10.dp),
            verticalAlignment     = Alignment.CenterVertically,
        ){
            ArtistCard(
                artist = artist,
                sizeDp = 56
            )
            Spacer(Modifier.width(14.dp))
            Column(
                modifier            = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    artist.name,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyLarge,
                )
                // An empty or whitespace-only listeners value skips this second line, so the name
                // stands alone.
                if (artist.monthlyListeners.isNotBlank()) {
                    Text(
                        artist.monthlyListeners,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // The badge is drawn only when selected, so unselected rows give its 28dp to the text
            // column.
            if (selected) {
                Box(
                    modifier             = Modifier
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(AuroraColors.surface),
                    contentAlignment     = Alignment.Center
                ) {
                    Icon(
                        imageVector = w4.r_2.r(),
                        contentDescription= "Selezionato",
                        modifier = Modifier.size(18.dp),
                        tint = Color.Black,
                    )
                }
            }
        }
    }
}

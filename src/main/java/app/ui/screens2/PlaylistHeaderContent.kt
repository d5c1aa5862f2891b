/*
 * Draws two playlist rows with Compose: a header with a gradient cover tile, title, Italian track
 * count and a round listen icon, and a compact row with an icon tile, title and count. Both read
 * only the Playlist passed in and hold no state of their own. In the header, the cover image sits
 * over a placeholder icon in the same Box, so the icon stays visible when no image is drawn.
 */
package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.library.compose.AsyncImage
import coil.request.ImageRequest
import com.example.spotifyclone.model.Playlist
import app.theme.AuroraColors
import kotlin.collections.listOf

@Composable
fun PlaylistHeaderContent(playlist: Playlist) {
    val Typography = MaterialTheme.typography
    // Using Offset.Infinite as the end makes the gradient span from the top-left to the
    // bottom-right of whatever it paints, here the 56dp cover tile.
    val gradientBrush = Brush.linearGradient(
        colors = listOf(Color(0xFF2C3E50), Color(0xFF1F201F)),
        start = Offset.Zero, end = Offset.Infinite
    )
    // Header row: cover + title + play button
    Row(
        modifier          = Modifier.fillMaxWidth().padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Cover (56dp)
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(gradientBrush),
            contentAlignment = Alignment.Center
        ) {
            // This icon is composed before the image in the same Box, so the image paints over it.
            // When the URL is blank, only this icon shows.
            Icon(ShuffleIcons.coverIcon(), null, modifier = Modifier.size(24.dp), tint = AuroraColors.outline)
            // isNotBlank also skips URLs that are only whitespace, so no request is built for
            // them.
            if (playlist.coverUrl.isNotBlank()) {
                // The image is decoded at 112 by 112 pixels, cropped to fill the tile, and
                // crossfaded in over the placeholder icon.
                AsyncImage(
                    model              = ImageRequest.Builder(LocalContext.current)
                        .data(playlist.coverUrl)
                        .crossfade(true)
                        .size(112, 112)
                        .build(),
                    contentDescription = playlist.title,
                    modifier           = Modifier.fillMaxSize(),
                    contentScale       = ContentScale.Crop
                )
            }
        }

        Spacer(Modifier.width(14.dp))

        // Title & track count
        Column(modifier = Modifier.weight(1f)) {
            // The title is held to one line with no overflow set, so a long title is cut off at
            // the edge of the weighted Column.
            Text(
                text = playlist.title,
                maxLines = 1,
                style = Typography.titleMedium.copy(
                    color = AuroraColors.primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            // Only a count of exactly one uses the singular. For example, 0 gives 0 brani, 1 gives
            // 1 brano and 5 gives 5 brani. This counts only the loaded tracks list.
            Text(
                "${playlist.tracks.size} ${if (playlist.tracks.size == 1) "brano" else "brani"}",
                modifier = Modifier.padding(top = 2.dp),
                style = Typography.bodySmall.copy(color = AuroraColors.outline, fontSize = 13.sp)
            )
        }

        // Play button (36dp)
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(AuroraColors.surface.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center
        ) {
            // The icon is tinted with the same surface color as its 15%-alpha circle, so it stands
            // out against the faint background.
            Icon(CloseableUtils.listenIcon(), "Ascolta / Visualizza", modifier = Modifier.size(20.dp), tint = AuroraColors.surface)
        }
    }
}

// Compact playlist row: icon tile, title and track count
@Composable
fun PlaylistListItemContent(playlist: Playlist) {
    val Typography = MaterialTheme.typography
    Row(
        modifier          = Modifier.padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(42.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF2A2A29)),
            contentAlignment = Alignment.Center
        ) {
            Icon(PlaylistIcons.playlistIcon(), null, modifier = Modifier.size(20.dp), tint = Color.White)
        }

        Spacer(Modifier.width(12.dp))

        // weight(1f) lets the text column take the width left after the 42dp tile and the 12dp
        // spacer.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = playlist.title,
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Typography.bodyMedium
            )
            // The loaded tracks list wins when it is non-empty. Three loaded tracks show 3 brani
            // whatever trackCount holds, while no loaded tracks and a trackCount of 12 show 12
            // brani. The word is always plural here.
            Text(
                "${if (playlist.tracks.isNotEmpty()) playlist.tracks.size else playlist.trackCount} brani",
                color = Color(0xFF8E9192),
                style = Typography.labelSmall
            )
        }
    }
}

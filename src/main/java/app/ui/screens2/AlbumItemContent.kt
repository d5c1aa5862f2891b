/*
 * Draws an album page's header as a lazy list item: a gradient backdrop that runs under the status
 * bar, a round button that calls onAlbumClick, and a row pairing a 150dp cover with title, artist
 * and a track line. The class is itself the composable item lambda and reads everything from its
 * constructor fields. Only the inner column fades with headerAlpha; the gradient stays opaque.
 */
package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.spotifyclone.model.Album

/**
 * headerAlpha is kept as State so its value can be read in the layer block rather than during
 * composition; a trackCount of zero or less hides the track line.
 */
internal class AlbumItemContent(
    private val headerAlpha: State<Float>,
    private val onAlbumClick: () -> Unit,
    private val album: Album,
    private val trackCount: Int
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        // Background comes before statusBarsPadding, so the gradient also fills the area under the
        // status bar while the content starts below it; it fades from primaryContainer at 55%
        // alpha through surfaceVariant at 35% to the plain background.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.55f),
                            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f),
                            MaterialTheme.colorScheme.background
                        )
                    )
                )
                .statusBarsPadding()
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // Reading headerAlpha inside the remembered layer block, not in composition, lets an
            // alpha change update only this layer's opacity without recomposing the column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer(remember<GraphicsLayerScope.() -> Unit> { { alpha = headerAlpha.value } })
            ) {
                // Clip precedes background, so the 35% black fill is painted as a 38dp circle.
                IconButton(
                    onClick = onAlbumClick,
                    modifier = Modifier
                        .size(38.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.35f))
                ) {
                    CoverPlaceholderIcon()
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Bottom alignment lines the text column up with the cover's lower edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Shadow, clip, border and Surface shape all use the same 14dp rounded corner,
                    // so the shadow, the 1dp translucent white outline and the dark fill share one
                    // outline.
                    Surface(
                        modifier = Modifier
                            .size(150.dp)
                            .shadow(
                                16.dp,
                                RoundedCornerShape(14.dp),
                                ambientColor = Color.Black,
                                spotColor = Color.Black
                            )
                            .clip(RoundedCornerShape(14.dp))
                            .border(1.dp, Color.White.copy(alpha = 0.18f), RoundedCornerShape(14.dp)),
                        shape = RoundedCornerShape(14.dp),
                        color = Color(0xFF1B1D1C)
                    ) {
                        // The cover itself comes from AlbumCoverContent for this album, invoked
                        // directly with the current composer.
                        AlbumCoverContent(album, 0).invoke(currentComposer, 0)
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    // weight(1f) gives the text the width left after the 150dp cover and 16dp
                    // spacer, so long titles ellipsize after two lines and the artist after one.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = album.title,
                            color = MaterialTheme.colorScheme.onBackground,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.headlineMedium.copy(
                                fontSize = 22.sp,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = (-0.5).sp
                            )
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(
                            text = album.artist,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold)
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Surface(
                                shape = RoundedCornerShape(6.dp),
                                color = Color.White.copy(alpha = 0.08f)
                            ) {
                                // The chip repeats album.artist as a small label on an 8% white
                                // fill.
                                Text(
                                    text = album.artist,
                                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                            // With 12 entries in album.tracks and a trackCount of 45, the line
                            // reads "12 brani • 45 min".
                            if (trackCount > 0) {
                                Spacer(modifier = Modifier.width(8.dp))
                                val text = album.tracks.size.toString() + " brani • " + trackCount + " min"
                                Text(
                                    text = text,
                                    color = MaterialTheme.colorScheme.outline,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Renders one element of a shared list as a Compose lazy-list item, picking the layout from a
 * numeric kind fixed at construction. MediaItemRenderer is itself the item-content lambda, so a
 * lazy list calls invoke with its item scope and an index. Each Render function reads items at
 * that index, casts it to the model type its kind expects, and composes a row, card, chip or
 * header. Every click handler passes that same element back through onItemClick. The caller must
 * keep kind and the element types in items consistent, because a wrong pairing fails at the cast.
 */
package app.ui.screens2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Album
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AuroraColors
import app.ui.components.TrackInfoLoader
import app.ui.components2.PlayerScreens
import app.ui.playlist.PlasticScreens
import app.library.compose.AsyncImage
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.TrackListeningStat
import com.example.spotifyclone.model.displayCoverUrl

/**
 * Item content for lazy lists: [kind] selects which row or card is composed for the element of
 * [items] at the given index; clicks pass that element to [onItemClick].
 */
class MediaItemRenderer(
    private val kind: Int,
    private val onItemClick: (Any?) -> Unit,
    private val items: List<Any>,
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * The lazy scope parameter is not used; only idx reaches the Render functions, and it must be
     * a valid index into items or the list lookup throws.
     */
    @Composable
    override fun invoke(lazyScope: LazyItemScope, idx: Int) {
        // Kind is fixed for the renderer's lifetime, so every index in one list uses the same
        // layout. For example, kind 7 with idx 0 reads items[0] as a TrackListeningStat and shows
        // it at position 1.
        when (kind) {
            0 -> RenderAlbumCard(idx)
            1 -> RenderAlbumTitle(idx)
            2 -> RenderTrackTitle(idx)
            3 -> RenderPlaylistTitle(idx)
            4 -> RenderArtistCard(idx)
            5 -> RenderArtistListItem(idx)
            6 -> RenderAlbumList(idx)
            7 -> RenderTrackStat(idx)
            8 -> RenderArtistChip(idx)
            9 -> RenderTrackInfo(idx)
            10 -> RenderInsightTrack(idx)
            11 -> RenderPlaylistCard(idx)
            12 -> RenderAlbumCardSidebar(idx)
            13 -> RenderInsightArtist(idx)
            14 -> RenderArtistButton(idx)
            15 -> RenderPlaylistRow(idx)
            else -> RenderPlaylistListItem(idx)
        }
    }

    /**
     * This is reached for kind 16 and up and also for any negative kind, so unexpected values fall
     * back to a plain playlist row.
     */
    @Composable
    private fun RenderPlaylistListItem(index: Int) {
        // The unchecked cast throws ClassCastException when the element is not a Playlist; each
        // Render function below has the same requirement for its own model type.
        val playlist = items[index] as Playlist
        // The clip comes before clickable so the press feedback follows the 12dp rounded corners
        // rather than the square bounds.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .clickable { onItemClick(playlist) },
            shape = RoundedCornerShape(12.dp),
            color = Color(0xFF222423),
        ) {
            Text(text = playlist.title, modifier = Modifier.padding(16.dp), maxLines = 1)
        }
    }

    @Composable
    private fun RenderAlbumCard(index: Int) {
        val album = items[index] as Album
        PlayerScreens.AlbumCard(album, action = { onItemClick(album) })
    }

    /**
     * Kind 12 composes exactly what kind 0 does, sending the album to the same card with the same
     * click handling.
     */
    @Composable
    private fun RenderAlbumCardSidebar(index: Int) {
        val album = items[index] as Album
        PlayerScreens.AlbumCard(album, action = { onItemClick(album) })
    }

    @Composable
    private fun RenderArtistCard(index: Int) {
        val artist = items[index] as Artist
        PlayerScreens.ArtistCard(artist, action = { onItemClick(artist) })
    }

    /**
     * Kind 13 is composed the same way as kind 4, through the shared artist card.
     */
    @Composable
    private fun RenderInsightArtist(index: Int) {
        val artist = items[index] as Artist
        PlayerScreens.ArtistCard(artist, action = { onItemClick(artist) })
    }

    @Composable
    private fun RenderArtistButton(index: Int) {
        val artist = items[index] as Artist
        // The modifier is passed explicitly as null, so any default the button applies for that
        // parameter is not used here.
        PlayerScreens.ArtistButton(artist = artist, action = { onItemClick(artist) }, modifier = null)
    }

    @Composable
    private fun RenderArtistChip(index: Int) {
        val artist = items[index] as Artist
        // Only the chip surface is clickable; the text padding inside makes the whole pill, not
        // just the glyphs, the touch target.
        Surface(
            modifier = Modifier.clickable { onItemClick(artist) },
            shape = RoundedCornerShape(20.dp),
            color = AuroraColors.accent().copy(alpha = 0.2f),
            border = BorderStroke(1.dp, AuroraColors.accent().copy(alpha = 0.5f)),
        ) {
            Text(text = artist.name, modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp))
        }
    }

    @Composable
    private fun RenderInsightTrack(index: Int) {
        val track = items[index] as Track
        // The loader gets onClick as null, so in this layout the only way to reach onItemClick is
        // the trailing overflow button.
        TrackInfoLoader(
            track = track,
            name = track.artist,
            content = {
                IconButton(onClick = { onItemClick(track) }) {
                    Icon(Icons.Default.MoreVert, contentDescription = null)
                }
            },
            onClick = null,
        )
    }

    @Composable
    private fun RenderPlaylistCard(index: Int) {
        val playlist = items[index] as Playlist
        // The card has a fixed width of 140dp, which suits a horizontal list; a long title is cut
        // to one line inside it.
        Card(
            modifier = Modifier
                .width(140.dp)
                .border(1.dp, AuroraColors.outline(), RoundedCornerShape(12.dp))
                .clickable { onItemClick(playlist) },
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
        ) {
            Text(text = playlist.title, modifier = Modifier.padding(12.dp), maxLines = 1)
        }
    }

    @Composable
    private fun RenderPlaylistRow(index: Int) {
        val playlist = items[index] as Playlist
        // The outer padding is applied through the card's modifier, giving 20dp side and 6dp
        // vertical spacing around each playlist row.
        PlasticScreens.PlaylistCard(
            playlist = playlist,
            action = { onItemClick(playlist) },
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp),
        )
    }

    @Composable
    private fun RenderArtistListItem(index: Int) {
        val artist = items[index] as Artist
        // Modifier order matters here: clip, background and border draw inside the rounded 16dp
        // shape, clickable covers the full row, and the trailing padding insets the content so the
        // 12dp margin is still part of the click area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFF1E201E).copy(alpha = 0.85f))
                .border(
                    1.dp,
                    Brush.linearGradient(
                        listOf(
                            Color.White.copy(alpha = 0.16f),
                            Color.White.copy(alpha = 0.03f),
                        )
                    ),
                    RoundedCornerShape(16.dp),
                )
                .clickable { onItemClick(artist) }
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The artist image is cropped to fill a 60dp circle, with a faint white ring drawn on
            // top.
            AsyncImage(
                model = artist.imageUrl,
                contentDescription = artist.name,
                modifier = Modifier
                    .size(60.dp)
                    .clip(CircleShape)
                    .border(1.dp, Color.White.copy(alpha = 0.15f), CircleShape),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(14.dp))
            // With weight 1f the text column takes whatever width is left after the image, the
            // spacer and the 36dp icon box.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = artist.name,
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = 16.sp, fontWeight = FontWeight.Bold),
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    text = "ARTISTA",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall.copy(
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.5.sp,
                    ),
                )
            }
            // The icon box has no click handler of its own, so taps on it are handled by the row
            // and pass the artist to onItemClick.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.08f))
                    .border(1.dp, Color.White.copy(alpha = 0.12f), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.Default.MoreVert,
                    contentDescription = "Altro",
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        // The spacer is emitted after the row and outside its modifiers, so it adds 10dp of empty
        // height that is not clickable.
        Spacer(Modifier.height(10.dp))
    }

    @Composable
    private fun RenderTrackTitle(index: Int) {
        val track = items[index] as Track
        // The track's own title, artist and cover URL fill the header, and the whole header
        // reports the track on click.
        PlayerScreens.titleHeader(title = track.title, subtitle = track.artist, coverUrl = track.coverUrl, action = { onItemClick(track) })
    }

    @Composable
    private fun RenderAlbumTitle(index: Int) {
        val album = items[index] as Album
        // Same header as the track title, filled from the album's title, artist and cover.
        PlayerScreens.titleHeader(title = album.title, subtitle = album.artist, coverUrl = album.coverUrl, action = { onItemClick(album) })
    }

    @Composable
    private fun RenderTrackStat(index: Int) {
        val stat = items[index] as TrackListeningStat
        // The position shown is 1-based: index 0 is passed as 1, index 4 as 5.
        StatsComposables.TrackRow(index + 1, stat, { onItemClick(stat) })
    }

    @Composable
    private fun RenderPlaylistTitle(index: Int) {
        val playlist = items[index] as Playlist
        // The subtitle counts the playlist's tracks, so a playlist with 12 tracks shows "12
        // brani". The cover comes from the displayCoverUrl extension rather than a stored field.
        PlayerScreens.titleHeader(
            title = playlist.title,
            subtitle = "${playlist.tracks.size} brani",
            coverUrl = playlist.displayCoverUrl,
            action = { onItemClick(playlist) },
        )
    }

    @Composable
    private fun RenderAlbumList(index: Int) {
        val album = items[index] as Album
        // This row has the same frame, gradient border and click handling as the artist list item,
        // with a different image shape and trailing icon.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFF1E201E).copy(alpha = 0.85f))
                .border(
                    1.dp,
                    Brush.linearGradient(
                        listOf(
                            Color.White.copy(alpha = 0.16f),
                            Color.White.copy(alpha = 0.03f),
                        )
                    ),
                    RoundedCornerShape(16.dp),
                )
                .clickable { onItemClick(album) }
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The album cover is cropped into a rounded 12dp square instead of the circle used for
            // artists.
            AsyncImage(
                model = album.coverUrl,
                contentDescription = album.title,
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(14.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = album.title,
                    color = MaterialTheme.colorScheme.onBackground,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = 16.sp, fontWeight = FontWeight.Bold),
                )
                Spacer(Modifier.height(2.dp))
                // The artist is uppercased with Kotlin's locale-independent uppercase, so an
                // artist "Mina" gives "ALBUM • MINA"; maxLines 1 keeps a long name on one line.
                Text(
                    text = "ALBUM \u2022 " + album.artist.uppercase(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall.copy(
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.5.sp,
                    ),
                )
            }
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.08f))
                    .border(1.dp, Color.White.copy(alpha = 0.12f), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // The album icon is tinted with the primary color, unlike the muted tint on the
                // artist row's overflow icon.
                Icon(
                    Icons.Default.Album,
                    contentDescription = "Album",
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
        Spacer(Modifier.height(10.dp))
    }

    @Composable
    private fun RenderTrackInfo(index: Int) {
        val track = items[index] as Track
        // Kind 9 composes the same loader as kind 10: the row itself gets no click handler, and
        // only the overflow button reports the track.
        TrackInfoLoader(
            track = track,
            name = track.artist,
            content = {
                IconButton(onClick = { onItemClick(track) }) {
                    Icon(Icons.Default.MoreVert, contentDescription = null)
                }
            },
            onClick = null,
        )
    }
}

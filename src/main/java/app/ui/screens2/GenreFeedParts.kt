// The genre feed's parts that HomeLazyContent names and no file holds, drawn with the app's
// pieces: the genre page's heart (app.ui.components.HeartButton), the playlist pair row
// (CuratedRowContent 0), the skeleton row (PlayerScreens.SkeletonRow).
package app.ui.screens2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.library.compose.AsyncImage
import app.ui.components.HeartButton
import app.ui.components2.PlayerScreens
import com.example.spotifyclone.model.getDisplayCoverUrl
import com.example.spotifyclone.model.CuratedPlaylist
import com.example.spotifyclone.model.Track

/** The feed's top bar: the back button. */
@Composable
fun HomeTopBar(onBackClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBackClick) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Indietro", tint = Color.White)
        }
    }
}

/**
 * The feed's header: its name ([userName]) and, once tracks are loaded, a play button that hands
 * the first track's id and the name to [onPlayNow].
 */
@Composable
fun HeroHeaderContent(userName: String, tracksState: State<List<Track>>, onPlayNow: (String, String) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(userName, fontSize = 30.sp, fontWeight = FontWeight.Black, color = Color.White)
        val first = tracksState.value.firstOrNull()
        if (first != null) {
            Spacer(Modifier.height(12.dp))
            Button(onClick = { onPlayNow(first.id, userName) }) {
                Icon(Icons.Filled.PlayArrow, contentDescription = null)
                Text("Riproduci")
            }
        }
        Spacer(Modifier.height(16.dp))
    }
}

/** A grey row in place of the content while it loads. */
@Composable
fun HeroSkeletonContent() = PlayerScreens.SkeletonRow(Modifier.padding(horizontal = 8.dp))

/** Two playlists side by side: CuratedRowContent's playlist row (kind 0) for [pair]. */
@Composable
fun LazyItemScope.CuratedRowContent(pair: List<CuratedPlaylist>, onPlaylistClick: (CuratedPlaylist) -> Unit) {
    CuratedRowContent(arrayListOf(pair), { playlist -> onPlaylistClick(playlist as CuratedPlaylist) }, 0)
        .invoke(this, 0)
}

/**
 * A track of the feed: its rank in [tracksState], cover, title and artist (a tap runs
 * [onItemClick]), the heart ([isLiked], [onLikeClick]), add to playlist ([onAddClick]), play
 * ([onPlayClick]) and more ([onMoreClick]). [selectedGenre] and [onHeroAction] are the feed's own
 * (the header's play) and draw nothing here.
 */
@Composable
fun TrackListItem(
    track: Track,
    tracksState: State<List<Track>>,
    @Suppress("UNUSED_PARAMETER") selectedGenre: String?,
    isLiked: Boolean,
    @Suppress("UNUSED_PARAMETER") onHeroAction: (String, String) -> Unit,
    onItemClick: (Track) -> Unit,
    onMoreClick: (Track) -> Unit,
    onLikeClick: (Track) -> Unit,
    onAddClick: (Track) -> Unit,
    onPlayClick: (Track) -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().clickable { onItemClick(track) }.padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        val rank = tracksState.value.indexOfFirst { it.id == track.id } + 1
        Text(if (rank > 0) "$rank" else "", color = Color.White, fontWeight = FontWeight.Bold, modifier = Modifier.width(24.dp))
        AsyncImage(getDisplayCoverUrl(track), track.title, Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)), ContentScale.Crop)
        Column(Modifier.weight(1f)) {
            Text(track.title, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(track.artist, color = Color.White.copy(alpha = 0.6f), maxLines = 1, overflow = TextOverflow.Ellipsis, fontSize = 13.sp)
        }
        HeartButton(isLiked) { onLikeClick(track) }
        IconButton(onClick = { onAddClick(track) }) {
            Icon(Icons.AutoMirrored.Filled.PlaylistAdd, contentDescription = "Aggiungi a playlist", tint = Color.White)
        }
        IconButton(onClick = { onPlayClick(track) }) {
            Icon(Icons.Filled.PlayArrow, contentDescription = "Riproduci", tint = Color.White)
        }
        IconButton(onClick = { onMoreClick(track) }) {
            Icon(Icons.Filled.MoreVert, contentDescription = "Altro", tint = Color.White)
        }
    }
}

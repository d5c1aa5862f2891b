/*
 * Loads a genre page's content and draws its track rows. loadLibraryContent runs the
 * curated-playlist request and the song search concurrently inside coroutineScope, so it returns
 * only after both finish. Any result that is not a NetworkResult.Success becomes an empty list.
 * TrackListItem lays out one row with a cover, title, artist, HeartButton and an overflow menu,
 * and keeps only the menu's open flag as local state.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.library.compose.AsyncImage
import com.example.spotifyclone.model.CuratedPlaylist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.getDisplayCoverUrl
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.NetworkResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import theme.TextSecondary

// The genre page (ComposeScreens.LibraryScreen): what it loads and how a track row looks.

/**
 * The content of the genre [genre]: the curated playlists of that category (or of the section
 * titled so) and the backend's songs for it. A request that fails leaves its list empty.
 */
suspend fun loadLibraryContent(genre: String): Pair<List<CuratedPlaylist>, List<Track>> = coroutineScope {
    // Both async blocks start before either is awaited, so the two requests run at the same time
    // and the total wait is roughly that of the slower one.
    val playlists = async {
        // A failed or non-Success result, or missing data, yields an empty section list, so the
        // playlists come back empty.
        val sections = (NetworkClient.tryBackendsResult { it.getCuratedPlaylists() } as? NetworkResult.Success)?.data?.sections.orEmpty()
        // A section whose title matches the genre contributes all of its playlists; other sections
        // contribute only those whose category matches, ignoring case. For genre "rock", a "Rock"
        // section gives everything, and a "Top" section gives only its rock-category playlists.
        // distinctBy keeps the first copy of a playlist that appears in several sections.
        sections.flatMap { section ->
            if (section.title.equals(genre, ignoreCase = true)) section.playlists
            else section.playlists.filter { it.category.equals(genre, ignoreCase = true) }
        }.distinctBy { it.id }
    }
    // The genre text itself is the search query, limited to the "songs" type.
    val tracks = async {
        (NetworkClient.tryBackendsResult { it.search(genre, "songs") } as? NetworkResult.Success)?.data?.tracks.orEmpty()
    }
    // Awaiting in order changes nothing about timing, because both requests are already running.
    playlists.await() to tracks.await()
}

/**
 * A track row of the genre page: cover, title (in the accent when [isCurrent]) and artist, the
 * heart, and a menu with add to playlist, album, artist and more.
 */
@Composable
fun TrackListItem(
    track: Track,
    isCurrent: Boolean,
    isLiked: Boolean,
    onClick: () -> Unit,
    onLikeClick: () -> Unit,
    onAddToPlaylistClick: () -> Unit,
    onAlbumClick: () -> Unit,
    onArtistClick: () -> Unit,
    onMoreClick: () -> Unit
) {
    // Each row keeps its own open flag. It is not keyed on the track, so it stays with the row's
    // place in composition.
    var menuExpanded by remember { mutableStateOf(false) }
    // clip comes before clickable so the press ripple follows the rounded corners. The trailing
    // padding lies inside the touch area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = getDisplayCoverUrl(track),
            contentDescription = track.title,
            modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column the leftover width, so the heart and menu stay at the
        // end and long titles are ellipsized.
        Column(Modifier.weight(1f)) {
            // The current track's title uses the theme's primary color, and other rows use
            // onBackground.
            Text(
                track.title,
                color = if (isCurrent) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge
            )
            Text(track.artist, color = TextSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
        }
        HeartButton(isLiked, onLikeClick)
        // The DropdownMenu is declared inside the IconButton so it opens anchored to the button.
        IconButton(onClick = { menuExpanded = true }) {
            Icon(Icons.Filled.MoreVert, contentDescription = null)
            // Each item closes the menu before running its callback, so the menu is already gone
            // if the callback navigates away.
            DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
                DropdownMenuItem(text = { Text("Aggiungi a playlist") }, onClick = { menuExpanded = false; onAddToPlaylistClick() })
                DropdownMenuItem(text = { Text("Vai all'album") }, onClick = { menuExpanded = false; onAlbumClick() })
                DropdownMenuItem(text = { Text("Vai all'artista") }, onClick = { menuExpanded = false; onArtistClick() })
                DropdownMenuItem(text = { Text("Altro") }, onClick = { menuExpanded = false; onMoreClick() })
            }
        }
    }
}

/** The heart of a track row: filled white when [liked], an outline otherwise. */
@Composable
internal fun HeartButton(liked: Boolean, onClick: () -> Unit) {
    // The button keeps a 40 dp touch target around a 20 dp icon.
    IconButton(onClick = onClick, modifier = Modifier.size(40.dp)) {
        // The content description names the action a tap will take, which is removing when liked,
        // not the current state.
        Icon(
            if (liked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            contentDescription = if (liked) "Rimuovi dai preferiti" else "Aggiungi ai preferiti",
            modifier = Modifier.size(20.dp),
            tint = if (liked) Color.White else TextSecondary
        )
    }
}

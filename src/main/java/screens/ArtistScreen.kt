package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.library.compose.AsyncImage
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Track
import components.AlbumCard
import app.ui.screens.TrackLine
import components.ArtistCard

/**
 * Artist page, called with the Composer by hand (the nav route and the Java recompose lambda).
 * A null artist shows the loading spinner. Top tracks play on tap; releases and related artists
 * open through their callbacks. [onOpen], [onTracksAction] and [onExtra] are taken for the
 * callers' argument order and not drawn here.
 */
fun ArtistScreen(
    artist: Artist?,
    topTracks: List<*>?,
    releases: List<*>?,
    relatedArtists: List<*>?,
    likedIds: Set<*>?,
    currentTrackId: String?,
    onBack: () -> Unit,
    onPlayTrack: (Track) -> Unit,
    onPlayAll: () -> Unit,
    onOpen: (Any?) -> Unit,
    onTracksAction: (List<Track>) -> Unit,
    isFollowed: Boolean,
    onFollow: (Artist) -> Unit,
    onTrackOptions: (Track) -> Unit,
    onArtistClick: (Artist) -> Unit,
    onAlbumClick: (Album) -> Unit,
    onExtra: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
) {
    app.ui.screens.runWith(composer) {
        ArtistPage(
            artist,
            topTracks.orEmpty().filterIsInstance<Track>(),
            releases.orEmpty().filterIsInstance<Album>(),
            relatedArtists.orEmpty().filterIsInstance<Artist>(),
            likedIds.orEmpty(),
            currentTrackId,
            onBack, onPlayTrack, onPlayAll, isFollowed, onFollow, onTrackOptions, onArtistClick, onAlbumClick,
        )
    }
}

@Composable
private fun ArtistPage(
    artist: Artist?,
    topTracks: List<Track>,
    releases: List<Album>,
    related: List<Artist>,
    likedIds: Set<*>,
    currentTrackId: String?,
    onBack: () -> Unit,
    onPlayTrack: (Track) -> Unit,
    onPlayAll: () -> Unit,
    isFollowed: Boolean,
    onFollow: (Artist) -> Unit,
    onTrackOptions: (Track) -> Unit,
    onArtistClick: (Artist) -> Unit,
    onAlbumClick: (Album) -> Unit,
) {
    if (artist == null) {
        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        }
        return
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(bottom = 96.dp),
    ) {
        item(key = "back") {
            IconButton(onClick = onBack, modifier = Modifier.padding(4.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Indietro")
            }
        }
        item(key = "header") {
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Box(
                    Modifier.size(180.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant),
                    contentAlignment = Alignment.Center,
                ) {
                    if (artist.imageUrl.isBlank()) {
                        Icon(Icons.Filled.Person, contentDescription = null, modifier = Modifier.size(72.dp))
                    } else {
                        AsyncImage(model = artist.imageUrl, contentDescription = artist.name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                    }
                }
                Spacer(Modifier.height(12.dp))
                Text(artist.name, style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
                if (artist.monthlyListeners.isNotBlank()) {
                    Text(artist.monthlyListeners, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                Spacer(Modifier.height(12.dp))
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    OutlinedButton(onClick = { onFollow(artist) }) { Text(if (isFollowed) "Seguito" else "Segui") }
                    FilledIconButton(
                        onClick = onPlayAll,
                        enabled = topTracks.isNotEmpty(),
                        modifier = Modifier.size(56.dp),
                        colors = IconButtonDefaults.filledIconButtonColors(containerColor = MaterialTheme.colorScheme.primary),
                    ) {
                        Icon(Icons.Filled.PlayArrow, contentDescription = "Riproduci", modifier = Modifier.size(30.dp))
                    }
                }
            }
        }
        if (topTracks.isNotEmpty()) {
            item(key = "popular") { SectionTitle("Brani popolari") }
            items(topTracks.take(10), key = { "t_" + it.id }) { track ->
                TopTrackRow(
                    track,
                    isCurrent = track.id == currentTrackId,
                    isLiked = track.id in likedIds,
                    onClick = { onPlayTrack(track) },
                    onMore = { onTrackOptions(track) },
                )
            }
        }
        if (releases.isNotEmpty()) {
            item(key = "releases") {
                SectionTitle("Discografia")
                LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    items(releases, key = { "a_" + it.id }) { album ->
                        AlbumCard(album, { onAlbumClick(album) }, Modifier.width(140.dp))
                    }
                }
            }
        }
        if (related.isNotEmpty()) {
            item(key = "related") {
                SectionTitle("Ai fan piace anche")
                LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    items(related, key = { "r_" + it.id + it.name }) { other ->
                        ArtistCard(other, { onArtistClick(other) }, Modifier.width(120.dp))
                    }
                }
            }
        }
    }
}

@Composable
private fun SectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 8.dp),
        style = MaterialTheme.typography.titleLarge,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
private fun TopTrackRow(track: Track, isCurrent: Boolean, isLiked: Boolean, onClick: () -> Unit, onMore: () -> Unit) {
    TrackLine(track, isCurrent, track.album.ifBlank { track.artist }, onClick) {
        if (isLiked) {
            Icon(Icons.Filled.Favorite, contentDescription = "Mi piace", modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
        }
        IconButton(onClick = onMore) { Icon(Icons.Filled.MoreVert, contentDescription = "Opzioni") }
    }
}

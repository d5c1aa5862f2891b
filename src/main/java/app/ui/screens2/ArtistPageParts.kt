// The artist page's list pieces that ArtistScreenContent names and no file draws, in their plainest form; the rest hand on to the first commit's own pieces.
package app.ui.screens2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.library.compose.LibraryComposables
import app.ui.components2.PlayerScreens
import app.ui.tracklist.TrackRow
import coil3.compose.AsyncImage
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Track

/** An entry of the artist's discography carousel: an album or single. */
typealias DiscographyItem = Album

/** An entry of the discography's albums filter (discographyHeader shows its list's size on the chip). */
class GenericFilterInfo<T>(@JvmField val item: T)

/** An entry of the discography's singles and EPs (discographyHeader shows its list's size on the chip). */
class GenericSortInfo<T>(@JvmField val item: T)

/** Item keys of the artist page's track lists: 7 the popular tracks, 8 the featuring tracks, each by track id. */
class IndexedItemCallback(private val kind: Int) : (Track) -> Any {
    override fun invoke(track: Track): Any = when (kind) {
        7 -> "artist_popular_${track.id}"
        8 -> "artist_featuring_${track.id}"
        else -> throw IllegalArgumentException("IndexedItemCallback kind $kind")
    }
}

/** The artist's picture under their name; it fades as [followingState] (0 to 1) grows; a tap runs [onSeeAll]. */
@Composable
fun ArtistHeroBanner(artist: Artist, onSeeAll: () -> Unit, followingState: State<Float>) {
    Box(Modifier.fillMaxWidth().height(280.dp).clickable(onClick = onSeeAll), contentAlignment = Alignment.BottomStart) {
        AsyncImage(
            model = artist.imageUrl,
            contentDescription = artist.name,
            modifier = Modifier.fillMaxWidth().height(280.dp).alpha(1f - followingState.value.coerceIn(0f, 1f)),
            contentScale = ContentScale.Crop,
        )
        Text(
            artist.name,
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
        )
    }
}

/** Play (the first track, with haptic feedback; pause icon while [isPlaying]) and more ([onToggleExpand]). */
@Composable
fun ArtistActionControls(
    isPlaying: Boolean,
    haptic: HapticFeedback,
    onPlayTrack: (Track) -> Unit,
    artist: Artist,
    onToggleExpand: () -> Unit,
    tracks: List<Track>,
    onOpenTrack: (Track) -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (artist.monthlyListeners.isNotEmpty()) Text(artist.monthlyListeners, Modifier.weight(1f)) else Box(Modifier.weight(1f))
        IconButton(onClick = onToggleExpand) { Icon(Icons.Filled.MoreVert, contentDescription = null) }
        FilledIconButton(
            onClick = {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                tracks.firstOrNull()?.let(onPlayTrack)
            },
            enabled = tracks.isNotEmpty(),
        ) { Icon(if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = null) }
    }
}

/** The "Popolari" header (ContentLambdas2.popularHeader). */
@Composable
fun LazyItemScope.ArtistPopularSection() {
    ContentLambdas2.popularHeader(this)
}

/** A track of the artist's lists: a tap opens it; like (filled while liked) and more buttons after it. */
@Composable
fun TrackRowLambda(
    track: Track,
    artistName: String,
    likedTrackIds: Set<String>,
    onOpenTrack: (Track) -> Unit,
    onTrackLike: (Track) -> Unit,
    onTrackMore: (Track) -> Unit,
    onTrackShare: (Track) -> Unit,
    onAlbumClick: (Album) -> Unit,
    onFeaturedClick: (String) -> Unit,
) {
    TrackRow(track, { onOpenTrack(track) }) {
        IconButton(onClick = { onTrackLike(track) }) {
            Icon(if (track.id in likedTrackIds) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, contentDescription = null)
        }
        IconButton(onClick = { onTrackMore(track) }) { Icon(Icons.Filled.MoreVert, contentDescription = null) }
    }
}

/** "Mostra altri" / "Mostra meno" (LibraryComposables kind 3). */
@Composable
fun ArtistTracksExpandToggle(haptic: HapticFeedback, expandedState: MutableState<Boolean>) {
    LibraryComposables(3, haptic, expandedState).invoke(null)
}

/** The discography header with its filter chips (artist.discographyHeader). */
@Composable
fun LazyItemScope.HomeSectionLambda(
    albums: List<Album>,
    haptic: HapticFeedback,
    albumFilters: List<GenericFilterInfo<Album>>,
    albumSorts: List<GenericSortInfo<Album>>,
    selectedFilter: A0.n0_2,
) {
    app.ui.artist.discographyHeader(albums, haptic, albumFilters, albumSorts, selectedFilter)(this)
}

/** The discography carousel: a card per entry (PlayerScreens.AlbumCard); a tap runs [onAlbumSelect]. */
@Composable
fun AlbumRowSection(onAlbumSelect: (Album) -> Unit, discographyItems: List<DiscographyItem>) {
    LazyRow(contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        items(discographyItems, key = { it.id }) { album -> PlayerScreens.AlbumCard(album) { onAlbumSelect(album) } }
    }
}

/** The featuring header ("Con la partecipazione di …", app.ui.artist.ComposeScreenLambda kind 5). */
@Composable
fun ComposeScreenLambda(artist: Artist) {
    app.ui.artist.ComposeScreenLambda(5, artist).invoke(null, currentComposer, 0)
}

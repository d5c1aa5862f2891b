// The artist page's list pieces that ArtistScreenContent names and no file draws, in their plainest form; the rest hand on to the first commit's own pieces (the follow and play row is FeaturedTrackCard's mode 0).
package app.ui.screens2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.MoreVert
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
class GenericFilterInfo<T>(item: T)

/** An entry of the discography's singles and EPs (discographyHeader shows its list's size on the chip). */
class GenericSortInfo<T>(item: T)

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

/**
 * The row under the hero: the first commit's FeaturedTrackCard (mode 0): follow ("Segui", "Seguito"
 * while [isFollowed]; [onFollow] takes the artist), back ([onBack]) and play, which plays the first
 * of [tracks] ([onPlayTrack]).
 */
@Composable
fun LazyItemScope.ArtistActionControls(
    isFollowed: Boolean,
    haptic: HapticFeedback,
    onFollow: (Track) -> Unit,
    artist: Artist,
    onBack: () -> Unit,
    tracks: List<Track>,
    onPlayTrack: (Track) -> Unit,
) {
    FeaturedTrackCard(isFollowed, b1.of(haptic), onFollow, artist, onBack, tracks, onPlayTrack).invoke(this, currentComposer, 0)
}

/** The "Popolari" header (ContentLambdas2.popularHeader). */
@Composable
fun LazyItemScope.ArtistPopularSection() {
    ContentLambdas2.popularHeader(this)
}

/**
 * A track of the artist's lists: a tap opens it ([onOpenTrack]); a heart while it is liked, and the
 * more button ([onTrackMore], its options). [artistName], [onTrackLike], [onTrackShare],
 * [onAlbumClick] and [onFeaturedClick] are the page's and are not drawn here.
 */
@Composable
fun TrackRowLambda(
    track: Track,
    @Suppress("UNUSED_PARAMETER") artistName: String,
    likedTrackIds: Set<String>,
    onOpenTrack: (Track) -> Unit,
    @Suppress("UNUSED_PARAMETER") onTrackLike: (Track) -> Unit,
    onTrackMore: (Track) -> Unit,
    @Suppress("UNUSED_PARAMETER") onTrackShare: (Track) -> Unit,
    @Suppress("UNUSED_PARAMETER") onAlbumClick: (Album) -> Unit,
    @Suppress("UNUSED_PARAMETER") onFeaturedClick: (String) -> Unit,
) {
    TrackRow(track, { onOpenTrack(track) }) {
        if (track.id in likedTrackIds) {
            Icon(Icons.Filled.Favorite, contentDescription = "Mi piace", tint = MaterialTheme.colorScheme.primary)
        }
        IconButton(onClick = { onTrackMore(track) }) { Icon(Icons.Filled.MoreVert, contentDescription = "Opzioni") }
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

/** The discography carousel: a card per entry (PlayerScreens.AlbumCard); a tap runs [onAlbumSelect] (AlbumClickAction). */
@Composable
fun AlbumRowSection(onAlbumSelect: (Album) -> Unit, discographyItems: List<DiscographyItem>) {
    LazyRow(contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        items(discographyItems, key = { it.id }) { album -> PlayerScreens.AlbumCard(album, AlbumClickAction(onAlbumSelect, album, 0)::invoke) }
    }
}

/** The featuring header ("Con la partecipazione di …", app.ui.artist.ComposeScreenLambda kind 5). */
@Composable
fun ComposeScreenLambda(artist: Artist) {
    app.ui.artist.ComposeScreenLambda(5, artist).invoke(null, currentComposer, 0)
}

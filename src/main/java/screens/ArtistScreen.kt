package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import app.ui.screens2.ArtistScreenContent
import app.ui.screens2.GenericFilterInfo
import app.ui.screens2.GenericSortInfo
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.DeezerApiService

/**
 * Artist page, called with the Composer by hand (the nav route and the Java recompose lambda).
 * A null artist shows the loading spinner; otherwise the first commit's artist list
 * (app.ui.screens2.ArtistScreenContent). [singles] are the artist's singles and EPs; [currentTrackId],
 * [onOpen], [onTracksAction] and [onExtra] are taken for the callers' argument order and not drawn here.
 */
fun ArtistScreen(
    artist: Artist?,
    topTracks: List<*>?,
    releases: List<*>?,
    singles: List<*>?,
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
            singles.orEmpty().filterIsInstance<Album>(),
            likedIds.orEmpty().filterIsInstance<String>().toSet(),
            onBack, onPlayTrack, onPlayAll, isFollowed, onFollow, onTrackOptions, onArtistClick, onAlbumClick,
        )
    }
}

/**
 * The list's state and what ArtistScreenContent draws from: its tracks credited to the artist
 * (the first five until the list is expanded) and those it only features in
 * (DeezerApiService.cleanArtistName keeps a credit's first artist), the releases under the
 * discography's chips (all, albums, singles), the hero fading as the list scrolls past it.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun ArtistPage(
    artist: Artist?,
    topTracks: List<Track>,
    albums: List<Album>,
    singles: List<Album>,
    likedIds: Set<String>,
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
    val listState = rememberLazyListState()
    val heroHeight = with(LocalDensity.current) { 280.dp.toPx() }
    val heroFade = remember(listState) {
        derivedStateOf { if (listState.firstVisibleItemIndex > 0) 1f else listState.firstVisibleItemScrollOffset / heroHeight }
    }
    val expanded = remember(artist.id) { mutableStateOf(false) }
    val filter = remember(artist.id) { mutableIntStateOf(0) }
    val (own, featuring) = topTracks.partition { DeezerApiService.cleanArtistName(it.artist).equals(artist.name, ignoreCase = true) }
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        state = listState,
        contentPadding = PaddingValues(bottom = 96.dp),
        content = ArtistScreenContent(
            if (expanded.value) own else own.take(5), own, albums + singles, featuring, artist, onPlayAll, heroFade, isFollowed,
            LocalHapticFeedback.current, onFollow as (Track) -> Unit, onBack, onPlayTrack, artist.name, likedIds,
            onTrackOptions, onTrackOptions, onTrackOptions, onAlbumClick, { name -> onArtistClick(Artist(name, name)) }, expanded,
            albums.map { GenericFilterInfo(it) }, singles.map { GenericSortInfo(it) }, filter,
            when (filter.intValue) { 1 -> albums; 2 -> singles; else -> albums + singles }, onAlbumClick,
        ),
    )
}

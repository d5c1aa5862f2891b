/*
 * Draws the home feed's sections as separate composables: the header with greeting and profile
 * menu, the filter chips, rows of tracks, albums, mixes and playlists, the featured card,
 * skeletons and empty states. Private helpers (SectionTitle, Cover, TrackTile, TrackRowSection,
 * BigTrackCard, SkeletonBox, EmptyState) give all rows one look, so sections differ mostly in
 * title, data and click. State arrives as MutableState holders owned by the caller, and only the
 * profile menu and the filter chips write to theirs. RecentItemsRow and DailyMixesRow read
 * LocalHomeViewModel, so they must run under a provider of it.
 */
package app.ui.screens2

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.LibraryMusic
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.library.compose.AsyncImage
import app.navigation.AppNavigator
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.CuratedSection
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.displayCoverUrl

/** An album of the home feed's album row (the recommended albums). */
typealias AlbumInfo = Album

/** A daily mix: the playlist DraleNexBuilder generates (stored as DraleNexEntity). */
typealias DraleNex = Playlist

/**
 * Accent shared by the section labels, the liked hearts, the round play button and the filled
 * buttons; any content drawn on it is black.
 */
private val Accent = Color(0xFFCCFF00)

/**
 * The caller's modifier comes before the padding, so a clickable passed in (as CuratedSectionItem
 * passes) also covers the padded area.
 */
@Composable
private fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text,
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
    )
}

/** A square cover; a gradient with a note when there is no image. */
@Composable
private fun Cover(url: String?, description: String, modifier: Modifier, shape: androidx.compose.ui.graphics.Shape = RoundedCornerShape(10.dp)) {
    // The clip and the dark background come first, so the fallback icon and a loading image both
    // sit inside the same shape.
    Box(modifier.clip(shape).background(Color(0xFF2A2A2A)), contentAlignment = Alignment.Center) {
        // A null or blank URL draws the note icon and never requests an image.
        if (url.isNullOrBlank()) {
            Icon(Icons.Filled.MusicNote, contentDescription = description, tint = Color.White.copy(alpha = 0.7f))
        } else {
            // The image is forced square and cropped, so a cover that is not square still fills
            // the box with no bars.
            AsyncImage(model = url, contentDescription = description, modifier = Modifier.fillMaxWidth().aspectRatio(1f), contentScale = ContentScale.Crop)
        }
    }
}

/** Greeting with the profile button (its menu opens profile and settings) and the settings button. */
@Composable
internal fun HomeHeader(
    onProfileClick: () -> Unit,
    greeting: String,
    onLoginClick: () -> Unit,
    onSettingsClick: () -> Unit,
    isProfileMenuOpen: MutableState<Boolean>,
) {
    Row(
        Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp, top = 16.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the greeting all the width the two icon buttons leave, so they stay at
        // the right edge.
        Text(greeting, modifier = Modifier.weight(1f), fontSize = 26.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onBackground)
        IconButton(onClick = onSettingsClick) { Icon(Icons.Filled.Settings, contentDescription = "Impostazioni") }
        // The Box anchors the DropdownMenu to the profile button, so the menu opens at that
        // button.
        Box {
            IconButton(onClick = { isProfileMenuOpen.value = true }) { Icon(Icons.Filled.Person, contentDescription = "Profilo") }
            // The open flag belongs to the caller. A tap outside the menu only sets it to false.
            DropdownMenu(expanded = isProfileMenuOpen.value, onDismissRequest = { isProfileMenuOpen.value = false }) {
                // Each entry clears the flag before calling its callback, so the menu is already
                // closed if the callback navigates away.
                DropdownMenuItem(text = { Text("Profilo") }, onClick = { isProfileMenuOpen.value = false; onProfileClick() })
                // This entry calls the same onSettingsClick as the gear button beside it.
                DropdownMenuItem(text = { Text("Impostazioni") }, onClick = { isProfileMenuOpen.value = false; onSettingsClick() })
                DropdownMenuItem(text = { Text("Account") }, onClick = { isProfileMenuOpen.value = false; onLoginClick() })
            }
        }
    }
}

/** The filter chips; the chosen one goes into [selectedFilterState]. */
@Composable
internal fun HomeSectionItems(userName: String, filters: List<String>, selectedFilterState: MutableState<String>) {
    // A blank user name draws no line, so the chips sit right under the header with no gap.
    if (userName.isNotBlank()) {
        Text(
            userName,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
        )
    }
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The chips carry no key, and selection compares the text, so two filters with the same
        // text would both show as selected.
        items(filters) { filter ->
            FilterChip(
                selected = selectedFilterState.value == filter,
                onClick = { selectedFilterState.value = filter },
                label = { Text(filter) },
            )
        }
    }
}

/** Small cover card of a track in a horizontal row. */
@Composable
private fun TrackTile(track: Track, onClick: () -> Unit, dimmed: Boolean = false, circle: Boolean = false) {
    // dimmed only lowers the whole tile, cover and text, to half opacity. The click stays active.
    Column(Modifier.width(140.dp).alpha(if (dimmed) 0.5f else 1f).clickable(onClick = onClick)) {
        // circle swaps the rounded-square clip for a round one.
        Cover(track.displayCoverUrl, track.title, Modifier.size(140.dp), if (circle) CircleShape else RoundedCornerShape(10.dp))
        Spacer(Modifier.height(6.dp))
        // Title and artist keep one line each with an ellipsis, so the tiles in a row stay the
        // same height.
        Text(track.title, maxLines = 1, overflow = TextOverflow.Ellipsis, fontWeight = FontWeight.SemiBold, color = MaterialTheme.colorScheme.onBackground)
        Text(track.artist, maxLines = 1, overflow = TextOverflow.Ellipsis, fontSize = 12.sp, color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f))
    }
}

/**
 * A titled horizontal row of TrackTiles that shows every track it is given, so callers cut the
 * list first (take(20)).
 */
@Composable
private fun TrackRowSection(title: String, tracks: List<Track>, onTrackClick: (Track) -> Unit, dimmed: Boolean = false) {
    Column(Modifier.padding(vertical = 8.dp)) {
        SectionTitle(title)
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The items carry no key, so a tile is matched by its position, not by the track id,
            // when the list changes.
            items(tracks) { track -> TrackTile(track, { onTrackClick(track) }, dimmed) }
        }
    }
}

/** The tracks played lately: the first commit's RecommendationsSection, its one item drawn in this one (the playing track highlighted). */
@Composable
internal fun LazyItemScope.RecentItemsRow(onRecentItemClick: (Track) -> Unit, recentItems: MutableState<List<Track>>) {
    // The local's default throws, so this row fails unless a provider of LocalHomeViewModel sits
    // above it.
    val viewModel = LocalHomeViewModel.current
    // Gathers the item contents that RecommendationsSection emits, so they can be drawn inside
    // this one lazy item instead of as items of the outer list.
    val rows = ArrayList<@Composable LazyItemScope.() -> Unit>()
    // The playing flag and the current track id are collected here, so the row recomposes on
    // playback changes and can mark the playing track.
    object : LazyListScope {
        // Each item call only records its content. key and contentType are dropped because nothing
        // here is lazy.
        override fun item(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) { rows += content }
        // A sticky header is recorded like any item and keeps its place in the order.
        @ExperimentalFoundationApi
        override fun stickyHeader(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) = item(key, contentType, content)
    }.RecommendationsSection(recentItems, viewModel.isPlaying.collectAsState().value, viewModel.currentTrack.collectAsState().value?.id, onRecentItemClick)
    // The recorded contents run in order in a Column, with this row's item scope as receiver, so
    // they stack rather than scroll.
    Column(Modifier.padding(horizontal = 16.dp)) { rows.forEach { it(this@RecentItemsRow) } }
}

/**
 * The big card of the home: the playing track (or the library's first one). The card opens the
 * player; its play button plays the track; its add button queues it. Offline, the card is dimmed.
 */
@Composable
fun FeaturedTrackCard(
    track: Track,
    isOffline: Boolean,
    userId: String,
    onOpenPlayer: () -> Unit,
    onTrackClick: (Track) -> Unit,
    onAddToQueue: (Track) -> Unit,
    appLikedSongs: MutableState<Set<String>>,
) {
    // The liked state is read from the caller's id set on each composition, so liking the track
    // elsewhere updates the heart here.
    BigTrackCard(track, "In evidenza", isOffline, onOpenPlayer, onTrackClick, onAddToQueue, track.id in appLikedSongs.value)
}

/**
 * The big card's shared body. onOpen is the click of the whole card, and onPlay and onAddToQueue
 * belong to the two trailing buttons, which take their own taps first.
 */
@Composable
private fun BigTrackCard(
    track: Track,
    label: String,
    isOffline: Boolean,
    onOpen: () -> Unit,
    onPlay: (Track) -> Unit,
    onAddToQueue: (Track) -> Unit,
    isLiked: Boolean,
) {
    // The order matters. The outer padding insets the card, the clip and background round it,
    // alpha dims everything drawn inside, clickable sits inside the clip so the ripple is rounded,
    // and the last padding(12) spaces the content.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant).alpha(if (isOffline) 0.6f else 1f)
            .clickable(onClick = onOpen).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 96 dp cover with 12 dp corners, larger than the 140 dp-wide row tiles' covers relative
        // to the row height.
        Cover(track.displayCoverUrl, track.title, Modifier.size(96.dp), RoundedCornerShape(12.dp))
        Spacer(Modifier.width(12.dp))
        // weight(1f) lets the text column shrink, so the two buttons on the right always keep
        // their space.
        Column(Modifier.weight(1f)) {
            Text(label, fontSize = 12.sp, color = Accent, fontWeight = FontWeight.Bold)
            Text(track.title, maxLines = 2, overflow = TextOverflow.Ellipsis, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The heart is drawn only for a liked track. Otherwise the artist starts at the
                // column's left edge.
                if (isLiked) Icon(Icons.Filled.Favorite, contentDescription = "Mi piace", tint = Accent, modifier = Modifier.size(14.dp).padding(end = 4.dp))
                Text(track.artist, maxLines = 1, overflow = TextOverflow.Ellipsis, fontSize = 13.sp)
            }
        }
        IconButton(onClick = { onAddToQueue(track) }) { Icon(Icons.Filled.Add, contentDescription = "Aggiungi alla coda") }
        // clip comes before background, so the accent fill is round. The icon is black to stand
        // out on it.
        IconButton(onClick = { onPlay(track) }, modifier = Modifier.clip(CircleShape).background(Accent)) {
            Icon(Icons.Filled.PlayArrow, contentDescription = "Riproduci", tint = Color.Black)
        }
    }
}

/**
 * The chart's first track: the first commit's chart row (TrackAndPlaylistContent 0, the region's
 * name over the artist), drawn with the caller's composer.
 */
@Composable
internal fun ChartHeroCard(
    track: Track,
    isOffline: Boolean,
    userId: String,
    onTrackClick: (Track) -> Unit,
    onOpenPlayer: () -> Unit,
    onAddToQueue: (Track) -> Unit,
    country: MutableState<String>,
    appLikedSongs: MutableState<Set<String>>,
) {
    // TrackAndPlaylistContent returns a content function, called here with null, this
    // composition's composer and 0, so the chart row draws in place as part of this composable.
    TrackAndPlaylistContent(track, isOffline, userId, onTrackClick, onOpenPlayer, onAddToQueue, country, appLikedSongs)
        .invoke(null, currentComposer, 0)
}

@Composable
private fun SkeletonBox(modifier: Modifier) {
    // The same faint onSurface at 8% opacity as the mix skeleton, with 8 dp corners. The size
    // comes entirely from the caller's modifier.
    Box(modifier.clip(RoundedCornerShape(8.dp)).background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)))
}

/** Placeholder of a chart row while the charts load. */
@Composable
internal fun ChartRowSkeleton() {
    // Matches a chart row: a 52 dp cover square, then two bars 180 and 110 dp wide for title and
    // artist.
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        SkeletonBox(Modifier.size(52.dp))
        Spacer(Modifier.width(12.dp))
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            SkeletonBox(Modifier.width(180.dp).height(12.dp))
            SkeletonBox(Modifier.width(110.dp).height(10.dp))
        }
    }
}

@Composable
internal fun ChartSkeletonSpacer() {
    // A fixed 16 dp vertical gap with no content.
    Spacer(Modifier.height(16.dp))
}

/**
 * A centred icon, title and line of text. action is an optional slot drawn below with its own 12
 * dp gap, so without it nothing follows the text.
 */
@Composable
private fun EmptyState(title: String, text: String, icon: androidx.compose.ui.graphics.vector.ImageVector, action: (@Composable () -> Unit)? = null) {
    Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(48.dp), tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f))
        Spacer(Modifier.height(12.dp))
        Text(title, fontWeight = FontWeight.Bold, fontSize = 18.sp)
        Text(text, color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f))
        if (action != null) {
            Spacer(Modifier.height(12.dp))
            action()
        }
    }
}

@Composable
internal fun DownloadsEmptyState() {
    // No action is passed, so the downloads empty state only explains and has no button.
    EmptyState("Nessun download", "I brani scaricati saranno disponibili offline.", Icons.Filled.Download)
}

@Composable
internal fun EmptyLibraryPlaceholder(onImportClick: () -> Unit) {
    // The trailing lambda fills EmptyState's action slot with the import button.
    EmptyState("La tua libreria è vuota", "Importa una playlist o aggiungi brani che ti piacciono.", Icons.Filled.LibraryMusic) {
        // An accent container with black bold text, the same scheme as the login card's button.
        Button(onClick = onImportClick, colors = ButtonDefaults.buttonColors(containerColor = Accent)) {
            Text("Importa playlist", color = Color.Black, fontWeight = FontWeight.Bold)
        }
    }
}

/** Placeholder of the two-column track grid while the home loads. */
@Composable
internal fun HomeGridSkeleton() {
    // Three rows of two equal 56 dp boxes, matching the height of RecommendationItem's 56 dp
    // cover.
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        repeat(3) {
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // weight(1f) on both boxes splits the row evenly on either side of the 16 dp gap.
                SkeletonBox(Modifier.weight(1f).height(56.dp))
                SkeletonBox(Modifier.weight(1f).height(56.dp))
            }
        }
    }
}

/** A grid cell of the library tracks: cover (round for an artist image) and title. */
@Composable
internal fun RecommendationItem(
    modifier: Modifier,
    track: Track,
    onClick: () -> Unit,
    onAddToQueue: () -> Unit,
    isArtistImage: Boolean,
) {
    // The caller's modifier comes first, then clip, background and click, so the clickable area is
    // the rounded cell.
    Row(
        modifier.clip(RoundedCornerShape(8.dp)).background(MaterialTheme.colorScheme.surfaceVariant).clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // isArtistImage makes the cover a circle. Otherwise it has 0 dp corners, and the cell's
        // own 8 dp clip rounds the outer corners.
        Cover(track.displayCoverUrl, track.title, Modifier.size(56.dp), if (isArtistImage) CircleShape else RoundedCornerShape(0.dp))
        // weight(1f) gives the title all the width right of the cover. It wraps to two lines, then
        // ends in an ellipsis.
        Text(
            track.title, modifier = Modifier.weight(1f).padding(horizontal = 8.dp), maxLines = 2,
            overflow = TextOverflow.Ellipsis, fontWeight = FontWeight.SemiBold, fontSize = 13.sp,
        )
    }
}

@Composable
internal fun HomeRecommendationsSection(isOffline: Boolean, userId: String, onTrackClick: (Track) -> Unit, recommendedTracks: MutableState<List<Track>>) {
    // Duplicate ids are dropped before the first 20 are taken, so 25 tracks with 5 repeats still
    // fill 20 tiles. Offline is passed as dimmed, so the whole row fades.
    TrackRowSection("Consigliati per te", recommendedTracks.value.distinctBy { it.id }.take(20), onTrackClick, isOffline)
}

/** The album row: each card is MediaItemRenderer 0 (PlayerScreens.AlbumCard), which opens the album. */
@Composable
internal fun HomeAlbumRowSection(onAlbumClick: (AlbumInfo) -> Unit, albums: List<AlbumInfo>) {
    Column(Modifier.padding(vertical = 8.dp)) {
        SectionTitle("Album")
        // remember keyed on the callback and the list rebuilds the renderer only when one of them
        // changes. The click arrives untyped and is cast back to AlbumInfo.
        val cards = remember(onAlbumClick, albums) { MediaItemRenderer(0, { album -> onAlbumClick(album as AlbumInfo) }, albums) }
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Items are addressed by index, and each draws through cards with its item scope and
            // index, so albums must be the same list the renderer was built from.
            items(albums.size) { index -> cards(this, index) }
        }
    }
}

@Composable
internal fun FavoriteTracksRow(onTrackClick: (Track) -> Unit, favoriteTracks: List<Track>) {
    // Only the first 20 favourites show, in the given order. Unlike the recommendations row,
    // duplicates are not removed.
    TrackRowSection("I tuoi preferiti", favoriteTracks.take(20), onTrackClick)
}

/**
 * The shared playlist tile: a 150 dp cover, an optional heart, the title, and a subtitle of up to
 * two lines. dimmed only lowers the opacity.
 */
@Composable
internal fun PlaylistTile(title: String, subtitle: String, coverUrl: String?, isLiked: Boolean, dimmed: Boolean, onClick: () -> Unit) {
    Column(Modifier.width(150.dp).alpha(if (dimmed) 0.5f else 1f).clickable(onClick = onClick)) {
        Cover(coverUrl, title, Modifier.size(150.dp), RoundedCornerShape(12.dp))
        Spacer(Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (isLiked) Icon(Icons.Filled.Favorite, contentDescription = "Salvata", tint = Accent, modifier = Modifier.size(14.dp).padding(end = 4.dp))
            Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis, fontWeight = FontWeight.SemiBold)
        }
        Text(subtitle, maxLines = 2, overflow = TextOverflow.Ellipsis, fontSize = 12.sp, color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f))
    }
}

/** The view model the home feed's rows built from the first commit's holders take (StateRouteHome provides it). */
internal val LocalHomeViewModel = staticCompositionLocalOf<MainViewModel> { error("no MainViewModel for the home feed") }

/**
 * "Fatto per te": the daily mixes, drawn by PartyListContent 0 (skeleton cards while they are built
 * and none exists yet). Offline, a mix with no track stored on the device is dimmed.
 */
@Composable
internal fun LazyItemScope.DailyMixesRow(
    isOffline: Boolean,
    likedPlaylistIds: MutableState<Set<String>>,
    onPlaylistClick: (Playlist) -> Unit,
    navigator: AppNavigator,
    dailyMixes: MutableState<List<DraleNex>>,
    isLoading: MutableState<Boolean>,
) {
    val viewModel = LocalHomeViewModel.current
    // PartyListContent is rebuilt only when a key changes. The state holders count as keys by
    // identity, so a new value inside them does not rebuild it, and the content itself reads the
    // values.
    val content = remember(isOffline, likedPlaylistIds, onPlaylistClick, viewModel, dailyMixes, isLoading) {
        // The first argument is the inverse of isOffline: online passes true, offline passes
        // false.
        PartyListContent(!isOffline, likedPlaylistIds, onPlaylistClick, viewModel, dailyMixes, isLoading)
    }
    // The content runs with this row's item scope as receiver, inside a Box inset 16 dp at the
    // start and 8 dp at the top.
    Box(Modifier.padding(start = 16.dp, top = 8.dp)) { content(this@DailyMixesRow) }
}

/**
 * A curated section (editorial playlists): its title opens the genre page of that section, each
 * playlist opens as a Playlist (CuratedToPlaylistAction with its featured artists).
 */
@Composable
internal fun CuratedSectionItem(
    section: CuratedSection,
    navigator: AppNavigator,
    isOffline: Boolean,
    likedPlaylistIds: MutableState<Set<String>>,
    onPlaylistClick: (Playlist) -> Unit,
) {
    Column(Modifier.padding(vertical = 8.dp)) {
        // The title is URI-encoded before it goes into the route, so it stays one path segment;
        // for example "Rock & Roll" becomes "Rock%20%26%20Roll".
        SectionTitle(section.title, Modifier.clickable { navigator.navigate("genre_detail/" + Uri.encode(section.title)) })
        // A blank subtitle draws no line.
        if (section.subtitle.isNotBlank()) {
            Text(
                section.subtitle, modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 8.dp), fontSize = 13.sp,
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
            )
        }
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Tiles are keyed by playlist id, so they keep their place when the list reorders, and
            // a LazyRow rejects two playlists with the same id. The subtitle is featuredArtists,
            // or the description when that is blank. Offline dims every tile.
            items(section.playlists, key = { it.id }) { playlist ->
                PlaylistTile(
                    playlist.title, playlist.featuredArtists.ifBlank { playlist.description }, playlist.coverUrl,
                    playlist.id in likedPlaylistIds.value, isOffline, CuratedToPlaylistAction(onPlaylistClick, playlist, 1)::invoke,
                )
            }
        }
    }
}

/** The user's playlists. */
@Composable
internal fun TrackListSection(playlists: MutableState<List<Playlist>>, onPlaylistClick: (Playlist) -> Unit) {
    Column(Modifier.padding(vertical = 8.dp)) {
        SectionTitle("Le tue playlist")
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The subtitle counts the loaded tracks, or falls back to trackCount when none are
            // loaded: 0 loaded with a trackCount of 12 reads "12 brani". The cover is
            // customCoverUrl, else coverUrl, else the first track's cover when coverUrl is blank.
            // These tiles are never liked or dimmed.
            items(playlists.value, key = { it.id }) { playlist ->
                PlaylistTile(
                    playlist.title, "${playlist.tracks.size.takeIf { it > 0 } ?: playlist.trackCount} brani",
                    playlist.customCoverUrl ?: playlist.coverUrl.ifBlank { playlist.tracks.firstOrNull()?.displayCoverUrl },
                    false, false,
                ) { onPlaylistClick(playlist) }
            }
        }
    }
}

/** Invitation to sign in, shown when there is no session. */
@Composable
internal fun LoginPromptCard(onLoginClick: () -> Unit) {
    // Outer padding, then clip, background and inner padding, giving a rounded card inset 16 dp
    // with 16 dp of space inside.
    Column(
        Modifier.fillMaxWidth().padding(16.dp).clip(RoundedCornerShape(16.dp)).background(MaterialTheme.colorScheme.surfaceVariant).padding(16.dp),
    ) {
        Text("Accedi a Sonora", fontWeight = FontWeight.Bold, fontSize = 18.sp)
        Text("Salva la tua libreria e ricevi i tuoi mix giornalieri.", color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f))
        Spacer(Modifier.height(12.dp))
        // The same accent button with black text as the empty library's import button.
        Button(onClick = onLoginClick, colors = ButtonDefaults.buttonColors(containerColor = Accent)) {
            Text("Accedi", color = Color.Black, fontWeight = FontWeight.Bold)
        }
    }
}

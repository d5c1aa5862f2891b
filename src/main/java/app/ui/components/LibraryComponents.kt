// What first-commit files call from LibraryComponentsKt and no file holds: the library tab (libraryContent, drawn by screens2's PlaylistRefreshContent), the QR party code, a playlist row and a library tile.
package app.ui.components

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.screens.runWith
import app.ui.screens.showNewPlaylistDialog
import app.ui.screens2.LoadBooleanPrefCoroutine
import app.ui.screens2.PlaylistRefreshContent
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.UserProfile
import kotlinx.coroutines.CoroutineScope

/**
 * The party code in the text of a scanned QR: the "code" of a sonora://party?code=XXXXXX invite
 * link, or the text itself when it is a bare code; normalised as PartyCoordinator does (upper
 * case, letters and digits, six characters). Null when the text holds no code.
 */
fun parseQrContent(text: String?): String? {
    val raw = text?.trim().orEmpty()
    if (raw.isEmpty()) return null
    val candidate = if (raw.contains("://")) {
        val uri = runCatching { Uri.parse(raw) }.getOrNull() ?: return null
        if (uri.scheme != "sonora" || uri.host != "party") return null
        uri.getQueryParameter("code") ?: return null
    } else {
        raw
    }
    val code = candidate.uppercase().filter { it.isLetterOrDigit() }.take(6)
    return code.takeIf { it.length == 6 }
}

/**
 * [libraryContent] in the form its Java restart lambda (PlayerScreenHandler) calls it, with the
 * Composer: the same arguments without the new-playlist callback (its "Crea Playlist" form creates
 * nothing) and without the downloaded tracks.
 */
fun libraryContent(
    userProfile: UserProfile,
    playlists: List<Playlist>,
    followedArtists: List<Artist>,
    savedAlbums: List<Album>,
    queueCount: Int,
    partyTracks: List<Track>,
    likedTrackIds: Set<String>,
    currentTrackId: String?,
    partyControlsEnabled: Boolean,
    onBack: () -> Unit,
    onQueueAction: () -> Unit,
    onVideoPlayback: () -> Unit,
    onArtistDiscographySelected: () -> Unit,
    onQueueStatsToggled: () -> Unit,
    onPresenceExpanded: (Playlist) -> Unit,
    onPartyCreate: (Artist) -> Unit,
    onPartyJoin: (Album) -> Unit,
    onFollowArtist: (Track) -> Unit,
    onUnfollowArtist: (Track) -> Unit,
    onPartyTrackAction: (Track) -> Unit,
    onViewAllPlaylists: () -> Unit,
    onViewAllAlbums: () -> Unit,
    onCategorySelected: (Playlist) -> Unit,
    onSortToggled: (Playlist) -> Unit,
    onViewModeToggled: (Playlist) -> Unit,
    isPlaying: Boolean,
    onResumePlayback: (Playlist) -> Unit,
    isRefreshingSuggestions: Boolean,
    onRefreshSuggestions: () -> Unit,
    composer: Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = runWith(composer) {
    libraryContent(
        userProfile, playlists, followedArtists, savedAlbums, queueCount, partyTracks, likedTrackIds,
        currentTrackId, partyControlsEnabled, onBack, onQueueAction, onVideoPlayback,
        onArtistDiscographySelected, onQueueStatsToggled, onPresenceExpanded, onPartyCreate, onPartyJoin,
        onFollowArtist, onUnfollowArtist, onPartyTrackAction, onViewAllPlaylists, onViewAllAlbums,
        onCategorySelected, onSortToggled, onViewModeToggled, isPlaying, onResumePlayback,
        isRefreshingSuggestions, onRefreshSuggestions, null, emptyList(),
    )
}

/**
 * The library tab: the first commit's PlaylistRefreshContent (its list LibraryListContent, its top
 * bar, tab chips, shortcut rows and playlist menu) in a Box, with the states it reads. The
 * parameter names are the ones the library route passes; what each opens is in its comment. The
 * suggested tracks (partyTracks, likedTrackIds, currentTrackId, isPlaying and their three
 * callbacks), the queue, settings and refresh callbacks have no place in that rendering.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
@Composable
fun libraryContent(
    userProfile: UserProfile,
    playlists: List<Playlist>,
    followedArtists: List<Artist>,
    savedAlbums: List<Album>,
    /** the number of liked songs, shown on their tile */
    queueCount: Int,
    partyTracks: List<Track>,
    likedTrackIds: Set<String>,
    currentTrackId: String?,
    /** whether the playlist menu offers "add to the party" (the user hosts a party) */
    partyControlsEnabled: Boolean,
    /** the liked-songs tile */
    onBack: () -> Unit,
    onQueueAction: () -> Unit,
    /** the import button */
    onVideoPlayback: () -> Unit,
    /** the local-files tile */
    onArtistDiscographySelected: () -> Unit,
    /** the downloaded-tracks tile */
    onQueueStatsToggled: () -> Unit,
    /** a playlist opened (its row, or its menu's "Riproduci Ora") */
    onPresenceExpanded: (Playlist) -> Unit,
    /** a followed artist opened */
    onPartyCreate: (Artist) -> Unit,
    /** a saved album opened */
    onPartyJoin: (Album) -> Unit,
    onFollowArtist: (Track) -> Unit,
    onUnfollowArtist: (Track) -> Unit,
    onPartyTrackAction: (Track) -> Unit,
    onViewAllPlaylists: () -> Unit,
    /** the profile header */
    onViewAllAlbums: () -> Unit,
    /** a playlist's "delete" */
    onCategorySelected: (Playlist) -> Unit,
    /** a playlist's "duplicate" */
    onSortToggled: (Playlist) -> Unit,
    /** a playlist's "add to queue" */
    onViewModeToggled: (Playlist) -> Unit,
    isPlaying: Boolean,
    /** a playlist's "add to the party" */
    onResumePlayback: (Playlist) -> Unit,
    isRefreshingSuggestions: Boolean,
    onRefreshSuggestions: () -> Unit,
    /** the new-playlist form's "Crea": name, description, public; null: the form creates nothing */
    onCreatePlaylist: ((String, String, Boolean) -> Unit)?,
    /** the downloaded tracks, for the "Scaricati" tab's tile */
    downloadedTracks: List<Track>,
) {
    var showCreatePlaylist by remember { mutableStateOf(false) }
    if (showCreatePlaylist) {
        showNewPlaylistDialog({ showCreatePlaylist = false }) { title, description, isPublic ->
            onCreatePlaylist?.invoke(title, description, isPublic)
            showCreatePlaylist = false
        }
    }
    val context = LocalContext.current
    val preferences = remember(context) { context.getSharedPreferences("spotify_clone_prefs", 0) }
    // The tab labels LibraryListContent compares against (guess: the list and its order).
    val tabs = remember { listOf<Any>("\u0054\u0075\u0074\u0074\u0069", "Playlist", "\u0041\u006c\u0062\u0075\u006d", "\u0041\u0072\u0074\u0069\u0073\u0074\u0069", "Scaricati \u2b07\ufe0f") }
    val selectedTab = remember { mutableStateOf(tabs[0] as String) }
    val sortMenuOpen = remember { mutableStateOf(false) }
    val sortState = remember { mutableStateOf("") }
    val queryState = remember { mutableStateOf("") }
    val gridState = remember { mutableStateOf(false) }
    val selectedPlaylist = remember { mutableStateOf<Playlist?>(null) }
    // The stored grid/list choice, read once (MultiActionThunk 12 writes it on each toggle).
    LaunchedEffect(preferences, block = LoadBooleanPrefCoroutine(preferences, gridState, null) as suspend CoroutineScope.() -> Unit)
    // The search field filters the sections by name; the local files keep their own tile.
    val query = queryState.value.trim()
    val localFiles = playlists.find { it.id == "sonora_local_audio" }
        ?: Playlist("sonora_local_audio", "File locali", "Audio importato dal dispositivo · disponibile offline")
    val shownPlaylists = playlists.filter { it.title.contains(query, ignoreCase = true) }
    val shownArtists = followedArtists.filter { it.name.contains(query, ignoreCase = true) }
    // The "Scaricati" tab lists downloads only: no saved album is known to be downloaded.
    val shownAlbums = if (selectedTab.value == tabs[4]) emptyList() else savedAlbums.filter { it.title.contains(query, ignoreCase = true) }
    Box(Modifier.fillMaxSize()) {
        PlaylistRefreshContent(
            false, onViewAllAlbums, userProfile, onVideoPlayback, { showCreatePlaylist = true }, tabs, selectedTab,
            preferences, queryState.value, downloadedTracks, queueCount, onBack, localFiles, onArtistDiscographySelected,
            onQueueStatsToggled, downloadedTracks.map { Pair<Playlist?, String>(null, it.id) }, shownAlbums,
            onPartyJoin as (String?) -> Unit, shownPlaylists, { it?.let(onPresenceExpanded) }, shownArtists,
            onPartyCreate as (Any?) -> Unit, sortMenuOpen, sortState, queryState, emptyList(), gridState, selectedPlaylist,
            { it?.let(onSortToggled) }, { it?.let(onViewModeToggled) }, partyControlsEnabled,
            { it?.let(onResumePlayback) }, { it?.let(onCategorySelected) },
        )(this)
    }
}

/**
 * A user playlist row as MultiActionLambda calls it from Java (tap, long press, modifier, the
 * caller's Composer): PlayerScreens' playlist row outside selection.
 */
fun playlistCard(playlist: Playlist, onClick: () -> Unit, onLongClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
    app.ui.components2.PlayerScreens.PlaylistQuickPlayCard(playlist, onClick, onLongClick, modifier, false, false, composer, changed)

/**
 * A library tile (TrackSectionItems' "Brani scaricati"): a rounded card over a gradient of
 * [colors], with [icon], [title] and [subtitle]; a tap runs [onClick]. The caller passes its
 * Composer and changed flags; the tile runs with that Composer.
 */
fun libraryTile(
    title: String,
    subtitle: String,
    icon: ImageVector,
    colors: List<T0.r_2?>,
    onClick: () -> Unit,
    modifier: Modifier,
    composer: Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = app.ui.screens.runWith(composer) {
    Column(
        modifier
            .clip(RoundedCornerShape(14.dp))
            .background(Brush.linearGradient(colors.map { it!!.color() }))
            .clickable(onClick = onClick)
            .padding(14.dp)
    ) {
        Icon(icon, contentDescription = null, tint = Color.White)
        Spacer(Modifier.height(8.dp))
        Text(title, color = Color.White, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(subtitle, color = Color.White.copy(alpha = 0.8f), style = MaterialTheme.typography.bodySmall, maxLines = 1)
    }
}

package app.ui.components

import android.net.Uri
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.automirrored.filled.QueueMusic
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.library.compose.AsyncImage
import app.ui.screens.runWith
import app.ui.screens.showNewPlaylistDialog
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.UserProfile
import com.example.spotifyclone.model.getDisplayCoverUrl
import navigation.LocalBottomContentPadding
import theme.TextSecondary
import widgets.PlayingIndicatorOverlay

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
 * Composer: the same arguments without the new-playlist callback, so the tab shows no "new
 * playlist" button.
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
        isRefreshingSuggestions, onRefreshSuggestions, null,
    )
}

/**
 * The library tab. The parameter names are the ones the library route passes; what each opens is
 * in its comment. Java (PlayerScreenHandler) calls it by position, in this order.
 */
@Composable
fun libraryContent(
    userProfile: UserProfile,
    playlists: List<Playlist>,
    followedArtists: List<Artist>,
    savedAlbums: List<Album>,
    /** the number of liked songs, shown on their tile */
    queueCount: Int,
    /** the tracks suggested for a party, listed at the bottom */
    partyTracks: List<Track>,
    likedTrackIds: Set<String>,
    currentTrackId: String?,
    /** whether the playlists offer "add to the party" (the user hosts a party) */
    partyControlsEnabled: Boolean,
    /** the liked-songs tile */
    onBack: () -> Unit,
    /** the queue tile */
    onQueueAction: () -> Unit,
    /** the import tile */
    onVideoPlayback: () -> Unit,
    /** the local-files tile */
    onArtistDiscographySelected: () -> Unit,
    /** the downloads tile */
    onQueueStatsToggled: () -> Unit,
    /** a playlist opened */
    onPresenceExpanded: (Playlist) -> Unit,
    /** a followed artist opened */
    onPartyCreate: (Artist) -> Unit,
    /** a saved album opened */
    onPartyJoin: (Album) -> Unit,
    /** a suggested track played */
    onFollowArtist: (Track) -> Unit,
    /** a suggested track's heart */
    onUnfollowArtist: (Track) -> Unit,
    /** a suggested track's options */
    onPartyTrackAction: (Track) -> Unit,
    /** the settings button */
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
    /** true while the library syncs */
    isRefreshingSuggestions: Boolean,
    /** the refresh button: reloads and syncs the library */
    onRefreshSuggestions: () -> Unit,
    /** the new-playlist form's "Crea": name, description, public; null: no "new playlist" button */
    onCreatePlaylist: ((String, String, Boolean) -> Unit)?,
) {
    var showCreatePlaylist by remember { mutableStateOf(false) }
    if (showCreatePlaylist) {
        showNewPlaylistDialog({ showCreatePlaylist = false }) { title, description, isPublic ->
            onCreatePlaylist?.invoke(title, description, isPublic)
            showCreatePlaylist = false
        }
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding(),
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = LocalBottomContentPadding.current + 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
            Row(Modifier.fillMaxWidth().padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Row(Modifier.weight(1f).clickable(onClick = onViewAllAlbums), verticalAlignment = Alignment.CenterVertically) {
                    AsyncImage(
                        model = userProfile.avatarUrl,
                        contentDescription = userProfile.name,
                        modifier = Modifier.size(40.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.1f)),
                        contentScale = ContentScale.Crop
                    )
                    Spacer(Modifier.width(12.dp))
                    Column {
                        Text("La tua libreria", fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleLarge)
                        Text(userProfile.name, color = TextSecondary, style = MaterialTheme.typography.bodySmall)
                    }
                }
                if (isRefreshingSuggestions) {
                    CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    IconButton(onClick = onRefreshSuggestions) { Icon(Icons.Filled.Refresh, contentDescription = "Aggiorna") }
                }
                IconButton(onClick = onViewAllPlaylists) { Icon(Icons.Filled.Settings, contentDescription = "Impostazioni") }
            }
        }
        item {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                item { LibraryShortcut(Icons.Filled.Favorite, "Brani preferiti", "$queueCount brani", onBack) }
                item { LibraryShortcut(Icons.AutoMirrored.Filled.QueueMusic, "Coda", null, onQueueAction) }
                item { LibraryShortcut(Icons.Filled.Folder, "File locali", null, onArtistDiscographySelected) }
                item { LibraryShortcut(Icons.Filled.Download, "Scaricati", null, onQueueStatsToggled) }
                item { LibraryShortcut(Icons.AutoMirrored.Filled.PlaylistAdd, "Importa", null, onVideoPlayback) }
            }
        }
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f)) { LibrarySectionTitle("Playlist") }
                if (onCreatePlaylist != null) {
                    IconButton(onClick = { showCreatePlaylist = true }) { Icon(Icons.Filled.Add, contentDescription = "Nuova playlist") }
                }
            }
        }
        if (playlists.isEmpty()) {
            item { Text("Nessuna playlist", color = TextSecondary, style = MaterialTheme.typography.bodyMedium) }
        }
        items(playlists, key = { "playlist_" + it.id }) { playlist ->
            LibraryPlaylistRow(
                playlist,
                partyControlsEnabled,
                onOpen = { onPresenceExpanded(playlist) },
                onDelete = { onCategorySelected(playlist) },
                onDuplicate = { onSortToggled(playlist) },
                onQueue = { onViewModeToggled(playlist) },
                onAddToParty = { onResumePlayback(playlist) }
            )
        }
        if (followedArtists.isNotEmpty()) {
            item { LibrarySectionTitle("Artisti seguiti") }
            item {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    items(followedArtists, key = { it.id }) { artist ->
                        LibraryCoverTile(artist.imageUrl, artist.name, CircleShape) { onPartyCreate(artist) }
                    }
                }
            }
        }
        if (savedAlbums.isNotEmpty()) {
            item { LibrarySectionTitle("Album salvati") }
            item {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    items(savedAlbums, key = { it.id + "|" + it.title }) { album ->
                        LibraryCoverTile(album.coverUrl, album.title, RoundedCornerShape(10.dp)) { onPartyJoin(album) }
                    }
                }
            }
        }
        if (partyTracks.isNotEmpty()) {
            item { LibrarySectionTitle("Suggeriti per te") }
            items(partyTracks, key = { "suggested_" + it.id }) { track ->
                Row(
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).clickable { onFollowArtist(track) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(Modifier.size(48.dp).clip(RoundedCornerShape(8.dp))) {
                        AsyncImage(
                            model = getDisplayCoverUrl(track),
                            contentDescription = track.title,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                        PlayingIndicatorOverlay(isPlaying && track.id == currentTrackId, Modifier.fillMaxSize())
                    }
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(
                            track.title,
                            color = if (track.id == currentTrackId) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Text(track.artist, color = TextSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
                    }
                    HeartButton(track.id in likedTrackIds) { onUnfollowArtist(track) }
                    IconButton(onClick = { onPartyTrackAction(track) }) { Icon(Icons.Filled.MoreVert, contentDescription = null) }
                }
            }
        }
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

@Composable
private fun LibrarySectionTitle(title: String) {
    Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 8.dp))
}

@Composable
private fun LibraryShortcut(icon: ImageVector, title: String, subtitle: String?, onClick: () -> Unit) {
    Column(
        Modifier
            .width(120.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(Color.White.copy(alpha = 0.06f))
            .clickable(onClick = onClick)
            .padding(12.dp)
    ) {
        Icon(icon, contentDescription = null)
        Spacer(Modifier.height(8.dp))
        Text(title, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (subtitle != null) Text(subtitle, color = TextSecondary, style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
private fun LibraryCoverTile(imageUrl: String, title: String, shape: androidx.compose.ui.graphics.Shape, onClick: () -> Unit) {
    Column(Modifier.width(110.dp).clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        AsyncImage(
            model = imageUrl,
            contentDescription = title,
            modifier = Modifier.size(110.dp).clip(shape).background(Color.White.copy(alpha = 0.08f)),
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.height(6.dp))
        Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
private fun LibraryPlaylistRow(
    playlist: Playlist,
    canAddToParty: Boolean,
    onOpen: () -> Unit,
    onDelete: () -> Unit,
    onDuplicate: () -> Unit,
    onQueue: () -> Unit,
    onAddToParty: () -> Unit
) {
    var menuExpanded by remember { mutableStateOf(false) }
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).clickable(onClick = onOpen),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = getDisplayCoverUrl(playlist),
            contentDescription = playlist.title,
            modifier = Modifier.size(56.dp).clip(RoundedCornerShape(8.dp)).background(Color.White.copy(alpha = 0.08f)),
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(playlist.title, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text("${playlist.trackCount} brani", color = TextSecondary, style = MaterialTheme.typography.bodySmall)
        }
        IconButton(onClick = { menuExpanded = true }) {
            Icon(Icons.Filled.MoreVert, contentDescription = null)
            DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
                DropdownMenuItem(text = { Text("Aggiungi alla coda") }, onClick = { menuExpanded = false; onQueue() })
                if (canAddToParty) {
                    DropdownMenuItem(text = { Text("Aggiungi al party") }, onClick = { menuExpanded = false; onAddToParty() })
                }
                DropdownMenuItem(text = { Text("Duplica") }, onClick = { menuExpanded = false; onDuplicate() })
                DropdownMenuItem(text = { Text("Elimina") }, onClick = { menuExpanded = false; onDelete() })
            }
        }
    }
}

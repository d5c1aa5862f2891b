package app.ui.screens2

// The pieces LibraryListContent (the Libreria tab's list) draws and no file holds: its top bar,
// the shortcut rows, the album and artist rows with their keys, and its header and empty lines.

import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.library.compose.AsyncImage
import app.viewmodel.MultiActionThunk
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.UserProfile
import components.AlbumCard
import components.ArtistCard
import h0.c

/** LibraryListContent's row keys: the lazy lists' key by index (app.ui.lists.IndexedKeyLookup, in its (selector, list, kind) form). */
typealias IndexedItemKey = app.ui.lists.IndexedKeyLookup

/** LibraryListContent's playlist rows (PlaylistListContent, a Compose row lambda of four arguments) as a lazy list's items. */
fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: PlaylistListContent) =
    c(count, key, contentType, itemContent)

/**
 * The Libreria tab's top bar: the user's avatar and name (a tap runs [onProfileClick]), the import
 * ([onImportClick]) and new-playlist ([onCreateClick]) buttons with ScreenKeysD's icons, the
 * search field bound to [queryState] (ScreenKeysD's "Cerca nella libreria" and search icon), the
 * tab chips of [tabs] selecting [selectedTab], the sort menu (open while [sortMenuOpen]) choosing
 * [sortState] among [sortOptions], and the grid/list toggle of [gridState] (kept in [preferences]
 * by MultiActionThunk 12).
 */
class LibraryTopBar(
    private val tabs: List<Any>,
    private val selectedTab: MutableState<String>,
    private val onProfileClick: () -> Unit,
    private val userProfile: UserProfile,
    private val onImportClick: () -> Unit,
    private val onCreateClick: () -> Unit,
    private val sortMenuOpen: MutableState<Boolean>,
    private val preferences: SharedPreferences,
    private val sortState: MutableState<String>,
    private val queryState: MutableState<String>,
    private val sortOptions: List<Any>,
    private val gridState: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Row(Modifier.weight(1f).clickable(onClick = onProfileClick), verticalAlignment = Alignment.CenterVertically) {
                    AsyncImage(
                        model = userProfile.avatarUrl,
                        contentDescription = userProfile.name,
                        modifier = Modifier.size(40.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant),
                        contentScale = ContentScale.Crop,
                    )
                    Spacer(Modifier.width(12.dp))
                    Text(userProfile.name, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                IconButton(onClick = onImportClick) { Slot(ScreenKeysD.pauseKey) }
                IconButton(onClick = onCreateClick) { Slot(ScreenKeysD.nextKey) }
            }
            OutlinedTextField(
                value = queryState.value,
                onValueChange = { queryState.value = it },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                singleLine = true,
                placeholder = { Slot(ScreenKeysD.previousKey) },
                leadingIcon = { Slot(ScreenKeysD.seekKey) },
            )
            Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                LazyRow(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(tabs.size) { index ->
                        val tab = tabs[index].toString()
                        FilterChip(
                            selected = selectedTab.value == tab,
                            onClick = { selectedTab.value = tab },
                            label = { Text(tab) },
                        )
                    }
                }
                if (sortOptions.isNotEmpty()) {
                    IconButton(onClick = { sortMenuOpen.value = true }) {
                        Icon(Icons.AutoMirrored.Filled.Sort, contentDescription = sortState.value)
                        DropdownMenu(expanded = sortMenuOpen.value, onDismissRequest = { sortMenuOpen.value = false }) {
                            for (option in sortOptions) {
                                DropdownMenuItem(
                                    text = { Text(option.toString()) },
                                    onClick = {
                                        sortState.value = option.toString()
                                        sortMenuOpen.value = false
                                    },
                                )
                            }
                        }
                    }
                }
                IconButton(onClick = { MultiActionThunk(12, preferences, gridState)() }) {
                    Icon(if (gridState.value) Icons.AutoMirrored.Filled.List else Icons.Filled.GridView, contentDescription = null)
                }
            }
        }
    }
}

/**
 * A library playlist's menu (PlaylistRefreshContent's, opened by a row's long press or options
 * button) with ScreenKeysD's texts and icons: "Riproduci Ora" ([onPlay]), "Duplica Playlist"
 * ([onDuplicate]), "Aggiungi alla Coda" ([onQueue]), while [canAddToParty] "Aggiungi alla coda di
 * Sonora Party" ([onAddToParty]), and "Elimina Playlist" ([onDelete]); each hands [playlist] on
 * and closes the menu by clearing [selectedPlaylist].
 */
class LibraryPlaylistMenu(
    private val onPlay: (Playlist?) -> Unit,
    private val playlist: Playlist,
    private val onDuplicate: (Playlist?) -> Unit,
    private val onQueue: (Playlist?) -> Unit,
    private val canAddToParty: Boolean,
    private val onAddToParty: (Playlist?) -> Unit,
    private val onDelete: (Playlist?) -> Unit,
    private val selectedPlaylist: MutableState<Playlist?>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        MenuEntry(ScreenKeysD.queueKey, ScreenKeysD.lyricsKey, onPlay)
        MenuEntry(ScreenKeysD.menuKey, ScreenKeysD.backKey, onDuplicate)
        MenuEntry(ScreenKeysD.closeKey, ScreenKeysD.openKey, onQueue)
        if (canAddToParty) MenuEntry(ScreenKeysD.saveKey, ScreenKeysD.deleteKey, onAddToParty)
        MenuEntry(ScreenKeysD.editKey, ScreenKeysD.shareKey, onDelete)
    }

    @Composable
    private fun MenuEntry(text: ComposableLambda, icon: ComposableLambda, action: (Playlist?) -> Unit) {
        DropdownMenuItem(
            text = { Slot(text) },
            onClick = {
                selectedPlaylist.value = null
                action(playlist)
            },
            leadingIcon = { Slot(icon) },
        )
    }
}

/** One of ScreenKeysD's library pieces (a composable of no receiver) drawn in place. */
@Composable
private fun Slot(piece: ComposableLambda) = v0.ucast<@Composable () -> Unit>(piece)()

/** The liked songs' shortcut row of the list view: "Brani preferiti" with [likedCount] tracks; a tap runs [onClick]. */
class SongsShortcutItem(
    private val likedCount: Int,
    private val onClick: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Row(
            Modifier.fillMaxWidth().padding(bottom = 10.dp).clip(RoundedCornerShape(16.dp)).clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                Modifier.size(60.dp).clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.primary),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) { Icon(Icons.Filled.Favorite, contentDescription = null) }
            Spacer(Modifier.width(14.dp))
            Column(Modifier.weight(1f)) {
                Text("Brani preferiti", fontWeight = FontWeight.Bold, maxLines = 1)
                Text("$likedCount brani", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/**
 * The grid view's shortcut row: the liked songs' tile (while [showLiked]: [likedCount] tracks,
 * [onLikedClick]) and [playlist]'s tile (while [showPlaylist], [onPlaylistClick]), side by side.
 */
class GridShortcutsRow(
    private val showLiked: Boolean,
    private val likedCount: Int,
    private val onLikedClick: () -> Unit,
    private val showPlaylist: Boolean,
    private val playlist: Playlist,
    private val onPlaylistClick: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Row(Modifier.fillMaxWidth().padding(bottom = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            if (showLiked) ShortcutTile("Brani preferiti", "$likedCount brani", onLikedClick)
            if (showPlaylist) ShortcutTile(playlist.title, "${playlist.tracks.size} brani", onPlaylistClick)
        }
    }
}

@Composable
private fun RowScope.ShortcutTile(title: String, subtitle: String, onClick: () -> Unit) {
    Column(
        Modifier.weight(1f).clip(RoundedCornerShape(14.dp)).background(MaterialTheme.colorScheme.surfaceVariant)
            .clickable(onClick = onClick).padding(14.dp),
    ) {
        Text(title, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * A grid row of up to two library cards ([kind] 2 albums, 1 artists) from [rows] at the index; a
 * card's tap hands its album or artist to [onClick]. A lone card keeps half the row.
 */
class ListRowContent(
    private val rows: List<List<Any>>,
    private val onClick: Function1<*, Unit>,
    private val kind: Int,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val row = rows[index]
        val open = onClick as (Any?) -> Unit
        Row(Modifier.fillMaxWidth().padding(bottom = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            for (slot in 0 until 2) {
                val item = row.getOrNull(slot)
                when {
                    item == null -> Spacer(Modifier.weight(1f))
                    kind == 2 -> AlbumCard(item as Album, { open(item) }, Modifier.weight(1f))
                    else -> ArtistCard(item as Artist, { open(item) }, Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * A list row of a library album ([kind] 6) or artist (5) from [items] at the index: its picture,
 * name and what it is; a tap hands it to [onClick].
 */
class ListItemContent(
    private val kind: Int,
    private val onClick: Function1<*, Unit>,
    private val items: List<Any>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val open = onClick as (Any?) -> Unit
        val album = item as? Album
        val artist = item as? Artist
        val image = if (kind == 6) album?.coverUrl.orEmpty() else artist?.imageUrl.orEmpty()
        val title = if (kind == 6) album?.title.orEmpty() else artist?.name.orEmpty()
        val subtitle = if (kind == 6) "Album \u2022 " + album?.artist.orEmpty() else "Artista"
        Row(
            Modifier.fillMaxWidth().padding(bottom = 10.dp).clip(RoundedCornerShape(16.dp)).clickable { open(item) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AsyncImage(
                model = image,
                contentDescription = title,
                modifier = Modifier.size(60.dp).clip(if (kind == 6) RoundedCornerShape(12.dp) else CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(14.dp))
            Column(Modifier.weight(1f)) {
                Text(title, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall, maxLines = 1)
            }
        }
    }
}

/** The content type of a list row of [items] by index: [kind] 7 an album row, 6 an artist row. */
class ListContentType(
    items: List<Any>,
    private val kind: Int,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = if (kind == 7) "library_album" else "library_artist"
}

/**
 * LibraryListContent's fixed items under the names it reads them by: the lambdas the first commit's
 * ScreenKeysD holders (playKey, repeatKey, shuffleKey, likeKey) wrap, the library's divider header and
 * its empty downloads, albums and artists lines. The holders themselves wrap a composable lambda in
 * another, which fails the runtime's arity check as an item's content.
 */
object LibraryListSlots {
    @JvmField val header = ContentLambdas2.dividerSection
    @JvmField val emptyDownloads = ContentLambdas2.noDownloadedSongsOrAlbums
    @JvmField val emptyAlbums = ContentLambdas2.noSavedAlbums
    @JvmField val emptyArtists = ContentLambdas2.noFollowedArtists
}

/** A fixed item given as a Compose lambda object (ScreenKeysD's, TrackSectionItems) rather than a Kotlin composable lambda. */
fun LazyListScope.item(content: Function3<*, *, *, *>) =
    item(content = v0.ucast<@Composable LazyItemScope.() -> Unit>(content))

// The rows, headers and keys SearchResultsContent2 names and no file holds, drawn with the app's
// pieces: PlayerScreens' cards and rows, the artist search's empty state (SearchHeaderItem 1), the
// browse items (BrowseCategoryItems), the recent-search row (RecentSearchItemContent).
package app.ui.screens2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.EmptyStateMessage
import app.ui.common.noResultsIcon
import app.ui.components2.PlayerScreens
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.RecentSearchItem
import com.example.spotifyclone.model.Track

/**
 * Shared heading for the section titles below: titleLarge forced to 18sp bold, full width, with
 * 16dp above and 10dp below.
 */
@Composable
private fun ResultsHeader(title: String) {
    Text(
        title,
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 10.dp),
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.titleLarge.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    )
}

/** The first item while a search runs. */
@Composable
fun SearchLoadingIndicator() {
    // A full-width box with 8dp above and below centres the small spinner as a short list item.
    Box(Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
    }
}

@Composable
fun TopResultHeader() = ResultsHeader("Risultato principale")

/** The artist whose name matches the query, as a list row. */
@Composable
fun TopResultArtistCard(artist: Artist, onArtistSelect: (Artist) -> Unit) {
    // Adapts the card's no-argument click to onArtistSelect with this artist.
    PlayerScreens.artistCard(artist, { onArtistSelect(artist) })
}

/**
 * The count comes from the list passed in, so three artists give "Artisti (3)".
 */
@Composable
fun ArtistsTabHeader(artists: List<Artist>) = ResultsHeader("Artisti (${artists.size})")

/**
 * Id 42 gives "artist_42"; the prefix keeps it apart from a track key such as "track_42" in the
 * same list.
 */
fun artistResultKey(artist: Artist): Any = "artist_${artist.id}"

/**
 * Every artist row shares one content type, whatever the artist, so the list may reuse any artist
 * row's composition for another.
 */
fun artistResultContentType(@Suppress("UNUSED_PARAMETER") artist: Artist): Any = "artist_result"

@Composable
fun ArtistResultRow(artist: Artist, onArtistSelect: (Artist) -> Unit) {
    PlayerScreens.artistCard(artist, { onArtistSelect(artist) })
}

@Composable
fun ArtistsTabBottomSpacer() = Spacer(Modifier.height(16.dp))

/** No artist for the query: the artist search's own empty state (SearchHeaderItem 1). */
@Composable
fun LazyItemScope.NoArtistsResult(query: String, onSearchChange: (String) -> Unit) {
    // Runs SearchHeaderItem's content inside this item's scope with the current composer; query
    // and onSearchChange reach it unchanged.
    SearchHeaderItem(query, onSearchChange, 1).invoke(this, currentComposer, 0)
}

/**
 * With a top result above, the heading reads "Altri artisti" (other artists); otherwise it reads
 * "Artisti".
 */
@Composable
fun ArtistsSectionHeader(showTopResult: Boolean) = ResultsHeader(if (showTopResult) "Altri artisti" else "Artisti")

/** The artists as a row of round tiles ([state] is kept by the screen). */
@Composable
fun ArtistsGrid(state: LazyListState, artists: List<Artist>, onArtistSelect: (Artist) -> Unit) {
    // The caller holds state, so the row's scroll position lasts as long as the caller keeps that
    // state.
    LazyRow(state = state, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Keyed by the raw artist id, so the ids must be distinct within artists, because a lazy
        // row rejects a repeated key.
        items(artists, key = { it.id }) { artist -> PlayerScreens.ArtistCard(artist) { onArtistSelect(artist) } }
    }
}

@Composable
fun AlbumsSectionHeader() = ResultsHeader("Album")

@Composable
fun AlbumsGrid(onAlbumSelect: (Any?) -> Unit, albums: List<*>) {
    // No state is passed here, unlike ArtistsGrid, so the row keeps its scroll position only while
    // it stays composed.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Entries that are not Album are dropped before display, so a mixed list shows only its
        // albums. With no key, each card is tracked by its position.
        items(albums.filterIsInstance<Album>()) { album -> PlayerScreens.AlbumCard(album) { onAlbumSelect(album) } }
    }
}

@Composable
fun TracksSectionHeader() = ResultsHeader("Brani")

/**
 * Id 7 gives "track_7", which stays distinct from the artist and placeholder keys in the same
 * list.
 */
fun trackResultKey(track: Track): Any = "track_${track.id}"

/**
 * A found track: a tap plays it ([onTrackSelect]), a long press and the options entry open its
 * menu ([onTrackMore]); the options hold play, add to playlist, shuffle and download. A track in
 * [selectedIds] shows the liked mark.
 */
@Composable
fun TrackResultRow(
    track: Track,
    lastQuery: String,
    selectedIds: Set<String>,
    onTrackSelect: (Track) -> Unit,
    onTrackPlay: (Track) -> Unit,
    onAddToPlaylist: (Track) -> Unit,
    onTrackMore: (Track) -> Unit,
    onShuffle: (Any?) -> Unit,
    onDownload: (Any?) -> Unit,
) {
    // Keyed on the track id and lastQuery, so a new search or another track makes a fresh false
    // flag, and a menu never stays open across results.
    val expanded = remember(track.id, lastQuery) { mutableStateOf(false) }
    Box {
        // Of the three click lambdas, only the third opens the dropdown below. The first calls
        // onTrackSelect and the second calls onTrackMore directly.
        PlayerScreens.TrackRow(
            track, null, false, track.id in selectedIds,
            { onTrackSelect(track) }, { onTrackMore(track) }, { expanded.value = true },
            null, currentComposer, 0
        )
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // Each entry clears the flag before calling its callback, so the menu is closed
            // whatever the callback then does.
            DropdownMenuItem(text = { Text("Riproduci") }, leadingIcon = { Icon(Icons.Filled.PlayArrow, null) },
                onClick = { expanded.value = false; onTrackPlay(track) })
            DropdownMenuItem(text = { Text("Aggiungi a playlist") }, leadingIcon = { Icon(Icons.AutoMirrored.Filled.PlaylistAdd, null) },
                onClick = { expanded.value = false; onAddToPlaylist(track) })
            DropdownMenuItem(text = { Text("Riproduzione casuale") }, leadingIcon = { Icon(Icons.Filled.Shuffle, null) },
                onClick = { expanded.value = false; onShuffle(track) })
            DropdownMenuItem(text = { Text("Scarica") }, leadingIcon = { Icon(Icons.Filled.Download, null) },
                onClick = { expanded.value = false; onDownload(track) })
            DropdownMenuItem(text = { Text("Altro") }, leadingIcon = { Icon(Icons.Filled.MoreVert, null) },
                onClick = { expanded.value = false; onTrackMore(track) })
        }
    }
}

/**
 * Index 3 gives "placeholder_3"; indices must not repeat within one list.
 */
fun placeholderKey(index: Int): Any = "placeholder_$index"

fun placeholderContentType(@Suppress("UNUSED_PARAMETER") index: Int): Any = "search_placeholder"

@Composable
fun SearchResultPlaceholder() = PlayerScreens.SkeletonRow()

/** Nothing found for the query on the selected tab; the action clears the search. */
@Composable
fun NoSearchResults(query: String, onSearchChange: (String) -> Unit, selectedTab: MutableState<String>) {
    // The "Tutti" (all) tab adds nothing. Any other tab appends its name, so query "jazz" on tab
    // "Album" ends with: per "jazz" in Album.
    val where = if (selectedTab.value == "Tutti") "" else " in ${selectedTab.value}"
    // The "Cancella ricerca" action calls onSearchChange with an empty string, which clears the
    // query.
    EmptyStateMessage(
        "Nessun risultato",
        "Non abbiamo trovato nulla per \"$query\"$where. Prova con un termine diverso.",
        null, noResultsIcon(), "Cancella ricerca", { onSearchChange("") },
        currentComposer, 0, 0
    )
}

@Composable
fun RecentSearchesHeader(onClearRecent: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The weighted box takes all the width the button leaves, so ResultsHeader's fillMaxWidth
        // fills only that box and the button stays at the right end.
        Box(Modifier.weight(1f)) { ResultsHeader("Ricerche recenti") }
        TextButton(onClick = onClearRecent) { Text("Cancella") }
    }
}

/**
 * A RecentSearchItem is keyed by its id. Anything else is keyed by its hashCode, and a null entry
 * gives 0.
 */
fun recentSearchKey(recent: Any?): Any = (recent as? RecentSearchItem)?.id ?: recent.hashCode()

/**
 * One recent search: the first commit's row (RecentSearchItemContent) for [recent]; a tapped query
 * searches it again, a track plays, an album or artist opens, the remove button hands the item's id
 * to [onRecentSelect].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LazyItemScope.RecentSearchRow(
    recent: Any?,
    onSearchChange: (String) -> Unit,
    onQueryChange: (String) -> Unit,
    onTrackSelect: (Track) -> Unit,
    onAlbumSelect: (Any?) -> Unit,
    onArtistSelect: (Artist) -> Unit,
    onRecentSelect: (Any?) -> Unit,
) {
    // An entry that is not a RecentSearchItem, null included, returns before drawing, so this item
    // has no content.
    val item = recent as? RecentSearchItem ?: return
    // The item is wrapped in a one-element list and drawn at index 0. Both function casts are
    // unchecked, so onAlbumSelect must accept an Album and onRecentSelect a String when they are
    // called.
    RecentSearchItemContent(
        listOf(item), onSearchChange, onQueryChange, onTrackSelect, onAlbumSelect as (Album) -> Unit, onArtistSelect,
        onRecentSelect as (String) -> Unit
    ).invoke(this, 0, currentComposer, 0)
}

@Composable
fun RecentSearchesSpacer() = Spacer(Modifier.height(8.dp))

/**
 * The browse list's seven items (keys "tidal_…"): the first commit's BrowseCategoryItems, its cases
 * 0-5 (the genres, moods and decades titles and chip rows) and its shortcut strip.
 */
@Composable
private fun LazyItemScope.BrowseItem(case: Int, onGenreSelect: (Any?) -> Unit, onSearchChange: (String) -> Unit, onQueryChange: (String) -> Unit) =
    BrowseCategoryItems(onGenreSelect, onSearchChange, onQueryChange, case).invoke(this)

/**
 * Case 0 is the genres title. Each wrapper below differs only in the case number it passes to
 * BrowseItem.
 */
@Composable
fun LazyItemScope.TidalGenresHeader(onGenreSelect: (Any?) -> Unit, onSearchChange: (String) -> Unit, onQueryChange: (String) -> Unit) =
    BrowseItem(0, onGenreSelect, onSearchChange, onQueryChange)

@Composable
fun LazyItemScope.TidalGenresPills(onGenreSelect: (Any?) -> Unit, onSearchChange: (String) -> Unit, onQueryChange: (String) -> Unit) =
    BrowseItem(1, onGenreSelect, onSearchChange, onQueryChange)

@Composable
fun LazyItemScope.TidalMoodsHeader(onGenreSelect: (Any?) -> Unit, onSearchChange: (String) -> Unit, onQueryChange: (String) -> Unit) =
    BrowseItem(2, onGenreSelect, onSearchChange, onQueryChange)

@Composable
fun LazyItemScope.TidalMoodsPills(onGenreSelect: (Any?) -> Unit, onSearchChange: (String) -> Unit, onQueryChange: (String) -> Unit) =
    BrowseItem(3, onGenreSelect, onSearchChange, onQueryChange)

@Composable
fun LazyItemScope.TidalDecadesHeader(onGenreSelect: (Any?) -> Unit, onSearchChange: (String) -> Unit, onQueryChange: (String) -> Unit) =
    BrowseItem(4, onGenreSelect, onSearchChange, onQueryChange)

@Composable
fun LazyItemScope.TidalDecadesPills(onGenreSelect: (Any?) -> Unit, onSearchChange: (String) -> Unit, onQueryChange: (String) -> Unit) =
    BrowseItem(5, onGenreSelect, onSearchChange, onQueryChange)

/**
 * Case 6, the shortcut strip, is the last of the seven items.
 */
@Composable
fun LazyItemScope.TidalBottomShortcuts(onGenreSelect: (Any?) -> Unit, onSearchChange: (String) -> Unit, onQueryChange: (String) -> Unit) =
    BrowseItem(6, onGenreSelect, onSearchChange, onQueryChange)

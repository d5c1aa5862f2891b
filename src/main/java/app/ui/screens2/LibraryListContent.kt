/*
 * Appends the items of a library screen to a LazyListScope: an optional header, a top bar,
 * shortcut rows when the query is blank, and then up to three sections chosen by the tab string
 * held in onTrackClick. Each section checks isGridView(isOnlineState). In grid form its list is
 * chunked into pairs and each lazy item draws one row; in list form there is one lazy item per
 * element. A section's key, content-type and content objects are all built over the same list or
 * row list, so the item count and indices they see agree.
 */
package app.ui.screens2

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.ui.screens2.LibraryListSlots as LibraryComposables
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.UserProfile
import keys.ItemKeySelector
import lists.IndexedContentType
import shared.SectionContent
import viewmode.isGridView

/**
 * The instance is itself a (LazyListScope) -> Unit, so it can be passed directly as a lazy list's
 * content. Only the MutableState values are read when invoke runs; every other input is fixed at
 * construction.
 */
class LibraryListContent(
    private val showHeader: Boolean,
    private val query: String,
    private val tracks: List<Track>,
    private val albums: List<Any>,
    private val playlists: List<Any>,
    private val artists: List<Any>,
    private val filterTabs: List<Any>,
    private val selectedTab: List<Any>,
    private val onTrackClick: MutableState<String>,
    private val onAlbumClick: () -> Unit,
    private val userProfile: UserProfile,
    private val onPlaylistClick: () -> Unit,
    private val searchState: () -> Unit,
    private val prefs: MutableState<Boolean>,
    private val sharedPreferences: SharedPreferences,
    private val sortState: MutableState<String>,
    private val viewState: MutableState<String>,
    private val pinnedItems: List<Any>,
    private val isOnlineState: MutableState<Boolean>,
    private val columnCount: Int,
    private val onSongClick: () -> Unit,
    private val playlist: Playlist,
    private val onPlaylistOpen: () -> Unit,
    private val onDownloadClick: () -> Unit,
    private val onAlbumLongPress: (String) -> Unit,
    private val onArtistClick: (Playlist?) -> Unit,
    private val artistState: MutableState<Playlist?>,
    private val onArtistLongPress: (String) -> Unit
) : (LazyListScope) -> Unit {

    /**
     * Items appear in the order they are appended here, so the header and the top bar always come
     * before any section.
     */
    override fun invoke(lazyScop: LazyListScope) {
        if (showHeader) {
            lazyScop.item(content = LibraryComposables.header)
        }
        lazyScop.item(
            content = LibraryTopBar(
                selectedTab, onTrackClick, onAlbumClick, userProfile, onPlaylistClick, searchState,
                prefs, sharedPreferences, sortState, viewState, pinnedItems, isOnlineState
            )
        )
        // The tab is read once, so every section below is chosen from the same value.
        val tab = onTrackClick.value
        // Shortcut rows are added only when the query is blank, which includes an empty query and
        // one made only of whitespace.
        if (query.isBlank()) {
            val isAllTab = (tab == "\u0054\u0075\u0074\u0074\u0069")
            val includePlaylists = (tab == "Playlist") || isAllTab
            // includeArtists is also true whenever showHeader is set, whatever the tab.
            val includeArtists = isAllTab || (tab == "Playlist") || showHeader
            // An empty tracks list never adds the downloaded-tracks row, even on the matching tab.
            val includeSongs = tracks.isNotEmpty() && ((tab == "Scaricati \u2b07\ufe0f") || isAllTab)

            // In grid form both shortcut kinds share one GridShortcutsRow item that receives both
            // flags; in list form each kind gets its own item.
            if (isGridView(isOnlineState)) {
                if (includePlaylists || includeArtists) {
                    lazyScop.item(
                        content = GridShortcutsRow(includePlaylists, columnCount, onSongClick, includeArtists, playlist, onPlaylistOpen)
                    )
                }
                if (includeSongs) {
                    lazyScop.item(content = DownloadedTracksRow(tracks, onDownloadClick))
                }
            } else {
                if (includePlaylists) {
                    lazyScop.item(content = SongsShortcutItem(columnCount, onSongClick))
                }
                if (includeArtists) {
                    lazyScop.item(content = SectionContent(6, onPlaylistOpen, playlist))
                }
                if (includeSongs) {
                    lazyScop.item(content = DownloadedTracksRow(onDownloadClick, tracks, 1))
                }
            }
        }
        // This placeholder is added alongside the sections below, not instead of them, and only
        // when both albums and playlists are empty.
        if (tab == "\u0053\u0063\u0061\u0072\u0069\u0063\u0061\u0074\u0069\u0020\u2b07\ufe0f" && albums.isEmpty() && playlists.isEmpty()) {
            lazyScop.item(content = LibraryComposables.emptyDownloads)
        }
        if (tab == "\u0054\u0075\u0074\u0074\u0069" || tab == "\u0041\u006c\u0062\u0075\u006d" || tab == "\u0053\u0063\u0061\u0072\u0069\u0063\u0061\u0074\u0069\u0020\u2b07\ufe0f") {
            // The empty-albums placeholder depends on playlists, the list this section renders,
            // being empty.
            if (tab == "\u0041\u006c\u0062\u0075\u006d" && playlists.isEmpty()) {
                lazyScop.item(content = LibraryComposables.emptyAlbums)
            }
            // The grid view shows two items per row
            if (isGridView(isOnlineState)) {
                // For example, five playlists give rows of sizes 2, 2 and 1, so three lazy items
                // are created and the last row holds a single element.
                val libraryTracks = playlists.chunked(2)
                lazyScop.items(
                    libraryTracks.size,
                    IndexedItemKey(ItemKeySelector(12), libraryTracks, 6),
                    IndexedContentType(7, libraryTracks),
                    ListRowContent(libraryTracks, onAlbumLongPress, 2)
                )
            } else {
                lazyScop.items(
                    playlists.size,
                    IndexedItemKey(ItemKeySelector(13), playlists, 7),
                    ListContentType(playlists, 7),
                    ListItemContent(6, onAlbumLongPress, playlists)
                )
            }
        }
        if (tab == "\u0054\u0075\u0074\u0074\u0069" || tab == "\u0050\u006c\u0061\u0079\u006c\u0069\u0073\u0074") {
            val array = ArrayList<Any>()
            val _iterator = artists.iterator()
            while (_iterator.hasNext()) {
                val element = _iterator.next()
                // Every element is cast to Playlist, so a non-Playlist element throws
                // ClassCastException; elements whose id is sonora_local_audio are left out of both
                // layouts.
                if ((element as Playlist).id != "sonora_local_audio") {
                    array.add(element)
                }
            }
            if (isGridView(isOnlineState)) {
                // Rows are pairs of the filtered elements, so the item count is half the filtered
                // size, rounded up.
                val rows = array.chunked(2)
                lazyScop.items(
                    rows.size,
                    IndexedItemKey(ItemKeySelector(14), rows, 8),
                    IndexedContentType(8, rows),
                    PlaylistListContent(rows, onArtistClick, artistState, 1)
                )
            } else {
                lazyScop.items(
                    array.size,
                    IndexedItemKey(ItemKeySelector(15), array, 3),
                    IndexedContentType(5, array),
                    PlaylistListContent(array, onArtistClick, artistState, 0)
                )
            }
        }
        if (tab == "\u0054\u0075\u0074\u0074\u0069" || tab == "\u0041\u0072\u0074\u0069\u0073\u0074\u0069") {
            // The empty placeholder shows only on its own tab; on the tab shared with the other
            // sections, an empty filterTabs just adds no items.
            val isEmptyArtists = tab == "\u0041\u0072\u0074\u0069\u0073\u0074\u0069" && filterTabs.isEmpty()
            if (isEmptyArtists) {
                lazyScop.item(content = LibraryComposables.emptyArtists)
            }
            if (isGridView(isOnlineState)) {
                val rows = filterTabs.chunked(2)
                lazyScop.items(
                    rows.size,
                    IndexedItemKey(ItemKeySelector(16), rows, 4),
                    IndexedContentType(6, rows),
                    ListRowContent(rows, onArtistLongPress, 1)
                )
            } else {
                lazyScop.items(
                    filterTabs.size,
                    IndexedItemKey(ItemKeySelector(17), filterTabs, 5),
                    ListContentType(filterTabs, 6),
                    ListItemContent(5, onArtistLongPress, filterTabs)
                )
            }
        }
    }
}

/*
 * Builds the search screen's lazy-list content from a snapshot of the query, results and selected
 * tab. A loading indicator is added first when isLoading is set, and the search header always
 * follows. A non-blank query produces tab-dependent sections ("Tutti", "Artisti", "Brani",
 * "Album"): an optional top artist, then artists, albums and tracks, or placeholders or an empty
 * message. A blank query instead shows recent searches followed by fixed genre, mood and decade
 * browse sections. selectedTab is read while the list is built, so the items reflect its value at
 * the time invoke runs.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.search.normalizeSearchText
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Track
import m1.*

class SearchResultsContent2(
    private val isLoading: Boolean,
    private val query: String,
    private val artists: List<Artist>,
    private val tracks: List<Track>,
    private val albums: List<*>,
    private val recentSearches: List<*>,
    private val listState: m1.V0_2,
    private val navigator: androidx.compose.ui.focus.FocusManager,
    private val onQueryChange: (String) -> Unit,
    private val onSearchChange: (String) -> Unit,
    private val onClearQuery: () -> Unit,
    private val filterTabs: List<String>,
    private val selectedTab: MutableState<String>,
    private val onArtistSelect: (Artist) -> Unit,
    private val artistGridState: h0.w_2,
    private val onAlbumSelect: (Any?) -> Unit,
    private val lastQuery: String,
    private val selectedIds: Set<String>,
    private val onTrackSelect: (Track) -> Unit,
    private val onTrackPlay: (Track) -> Unit,
    private val onAddToPlaylist: (Track) -> Unit,
    private val onTrackMore: (Track) -> Unit,
    private val onShuffle: (Any?) -> Unit,
    private val onDownload: (Any?) -> Unit,
    private val onClearRecent: () -> Unit,
    private val onRecentSelect: (Any?) -> Unit,
    private val onGenreSelect: (Any?) -> Unit,
) : Function1<LazyListScope, Unit> {

    // Lazy lists require unique item keys, so the fixed string keys here must not collide with
    // keys produced by the artist, track, placeholder and recent-search key helpers.
    override fun invoke(scope: LazyListScope) {
        if (isLoading) {
            scope.item(key = "search_loading") { SearchLoadingIndicator() }
        }
        scope.item(key = "header") {
            SearchHeader(listState, navigator, onQueryChange, query, onSearchChange, onClearQuery, filterTabs, selectedTab)
        }
        // A query of only whitespace counts as blank and falls through to the recent-searches and
        // browse branch.
        if (!query.isBlank()) {
            val normalizedQuery = normalizeSearchText(query)
            val topArtist = artists.firstOrNull()
            // The first artist becomes the top result when its name matches the query.
            val showTopResult: Boolean
            // The blank check is repeated after normalization because normalizing a non-blank
            // query can leave nothing to match.
            if (selectedTab.value == "Tutti" && topArtist != null && !normalizedQuery.isBlank()) {
                val artistName = normalizeSearchText(topArtist.name)
                // The final contains check also covers the equality, prefix and whole-word checks,
                // so any name containing the query qualifies. For example, "the beatles" with
                // query "beat" gives true.
                showTopResult = artistName == normalizedQuery ||
                    artistName.startsWith(normalizedQuery, false) ||
                    artistName.split(" ").any { it == normalizedQuery } ||
                    artistName.contains(normalizedQuery, false)
            } else {
                showTopResult = false
            }
            if (showTopResult && topArtist != null) {
                scope.item(key = "top_result_header") { TopResultHeader() }
                // The key embeds the artist id, so a different top artist produces a new item
                // rather than reusing the old one.
                scope.item(key = "top_result_artist_${topArtist.id}") {
                    TopResultArtistCard(topArtist, onArtistSelect)
                }
            }
            // On this tab showTopResult is always false, so the full artists list is shown,
            // including the first artist.
            if (selectedTab.value == "Artisti") {
                if (!artists.isEmpty()) {
                    scope.item(key = "artists_tab_header") { ArtistsTabHeader(artists) }
                    scope.items(
                        artists,
                        key = { artist -> artistResultKey(artist) },
                        contentType = { artist -> artistResultContentType(artist) },
                    ) { artist ->
                        ArtistResultRow(artist, onArtistSelect)
                    }
                    scope.item(key = "artists_tab_bottom_spacer") { ArtistsTabBottomSpacer() }
                } else if (!isLoading) {
                    // While loading with no artists yet, this tab shows only the indicator and the
                    // header instead of the no-artists message.
                    scope.item(key = "no_artists_result") { NoArtistsResult(query, onSearchChange) }
                }
            } else {
                // The first artist is dropped when it is already shown as the top result. With 5
                // artists and a top result, the grid receives 4.
                val remainingArtists = if (showTopResult) artists.drop(1) else artists
                // The artist grid appears only on "Tutti"; the "Brani" and "Album" tabs never show
                // it.
                val showArtists = selectedTab.value == "Tutti" && !remainingArtists.isEmpty()
                val showTracks = (selectedTab.value == "Tutti" || selectedTab.value == "Brani") && !tracks.isEmpty()
                val showAlbums = (selectedTab.value == "Tutti" || selectedTab.value == "Album") && !albums.isEmpty()
                if (showArtists) {
                    scope.item(key = "artists_header") { ArtistsSectionHeader(showTopResult) }
                    scope.item(key = "artists_grid") {
                        ArtistsGrid(artistGridState, remainingArtists, onArtistSelect)
                    }
                }
                // Albums are placed before tracks in the list, whatever the tab.
                if (showAlbums) {
                    scope.item(key = "albums_header") { AlbumsSectionHeader() }
                    scope.item(key = "albums_grid") { AlbumsGrid(onAlbumSelect, albums) }
                }
                if (showTracks) {
                    scope.item(key = "tracks_header") { TracksSectionHeader() }
                    scope.items(tracks, key = { track -> trackResultKey(track) }) { track ->
                        TrackResultRow(
                            track,
                            lastQuery,
                            selectedIds,
                            onTrackSelect,
                            onTrackPlay,
                            onAddToPlaylist,
                            onTrackMore,
                            onShuffle,
                            onDownload,
                        )
                    }
                } else {
                    // This branch runs whenever tracks are hidden, so the empty state is decided
                    // per tab. "Brani" with no tracks gives true. "Tutti" with albums but no
                    // tracks gives false, because showAlbums is true.
                    val tab = selectedTab.value
                    // The else branch covers "Tutti" and any other tab value, and it is empty only
                    // when no section at all was added.
                    val showEmpty = when (tab) {
                        "Brani" -> !showTracks
                        "Album" -> !showAlbums
                        else -> !showTopResult && !showArtists && !showAlbums && !showTracks
                    }
                    if (showEmpty) {
                        if (isLoading) {
                            // While a search is still loading, six placeholder rows stand in for
                            // the no-results message.
                            scope.items(
                                6,
                                key = { index -> placeholderKey(index) },
                                contentType = { index -> placeholderContentType(index) },
                            ) {
                                SearchResultPlaceholder()
                            }
                        } else {
                            scope.item(key = "no_results") { NoSearchResults(query, onSearchChange, selectedTab) }
                        }
                    }
                }
            }
        } else {
            // Recent searches are added only when the list is non-empty; the header, rows and
            // spacer appear together or not at all.
            if (!recentSearches.isEmpty()) {
                scope.item(key = "recent_header") { RecentSearchesHeader(onClearRecent) }
                scope.items(recentSearches, key = { recent -> recentSearchKey(recent) }) { recent ->
                    RecentSearchRow(
                        recent,
                        onSearchChange,
                        onQueryChange,
                        onTrackSelect,
                        onAlbumSelect,
                        onArtistSelect,
                        onRecentSelect,
                    )
                }
                scope.item(key = "recent_spacer") { RecentSearchesSpacer() }
            }
            // The browse sections are added for every blank query, whether or not there are recent
            // searches.
            scope.item(key = "tidal_genres_header") { TidalGenresHeader(onGenreSelect, onSearchChange, onQueryChange) }
            scope.item(key = "tidal_genres_pills") { TidalGenresPills(onGenreSelect, onSearchChange, onQueryChange) }
            scope.item(key = "tidal_moods_header") { TidalMoodsHeader(onGenreSelect, onSearchChange, onQueryChange) }
            scope.item(key = "tidal_moods_pills") { TidalMoodsPills(onGenreSelect, onSearchChange, onQueryChange) }
            scope.item(key = "tidal_decades_header") { TidalDecadesHeader(onGenreSelect, onSearchChange, onQueryChange) }
            scope.item(key = "tidal_decades_pills") { TidalDecadesPills(onGenreSelect, onSearchChange, onQueryChange) }
            scope.item(key = "tidal_bottom_shortcuts") {
                TidalBottomShortcuts(onGenreSelect, onSearchChange, onQueryChange)
            }
        }
    }
}

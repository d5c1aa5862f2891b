/*
 * Builds the home screen as one scrolling lazy list whose sections depend on the selected filter
 * chip and the selected chart country. Both values are read from MutableState holders passed in by
 * the caller. The header, filter chips and library shortcuts are always added. Every other section
 * is added only when the filter matches and its data is non-empty, or, for charts, the track grid
 * and daily mixes, when a loading flag is set. The chart block turns the chosen country's list
 * into a hero card, keyed rows and a view-all button. That button wraps the full list in a
 * Playlist and passes it to onPlaylistClick.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.auth.AuthRepository
import app.auth.session
import app.library.compose.LibraryComposables
import app.navigation.AppNavigator
import app.ui.artist.ChartsContent
import com.example.spotifyclone.model.CuratedSection
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track

/**
 * Several inputs arrive as MutableState holders rather than plain values. This lets child
 * composables such as HomeSectionItems, ChartsContent and DailyMixesRow receive the holder itself,
 * not a copy of its current value.
 */
@Composable
fun HomeLazyColumnContent(
    currentTrack: Track?,
    allTracks: List<Track>,
    albums: List<AlbumInfo>,
    favoriteTracks: List<Track>,
    onProfileClick: () -> Unit,
    greeting: String,
    onLoginClick: () -> Unit,
    onSettingsClick: () -> Unit,
    isProfileMenuOpen: MutableState<Boolean>,
    userName: String,
    filters: List<String>,
    selectedFilterState: MutableState<String>,
    onLibraryClick: () -> Unit,
    onImportClick: () -> Unit,
    recentItems: MutableState<List<Track>>,
    onRecentItemClick: (Track) -> Unit,
    isOffline: Boolean,
    userId: String,
    onOpenPlayer: () -> Unit,
    onTrackClick: (Track) -> Unit,
    onAddToQueue: (Track) -> Unit,
    appLikedSongs: MutableState<Set<String>>,
    selectedCountryState: MutableState<String>,
    italianCharts: MutableState<List<Track>>,
    globalCharts: MutableState<List<Track>>,
    onArtistClick: (Track) -> Unit,
    onTrackMenuClick: (Track) -> Unit,
    navigator: AppNavigator,
    onPlaylistClick: (Playlist) -> Unit,
    isChartsLoading: MutableState<Boolean>,
    isHomeLoading: MutableState<Boolean>,
    recommendedTracks: MutableState<List<Track>>,
    onAlbumClick: (AlbumInfo) -> Unit,
    dailyMixes: MutableState<List<DraleNex>>,
    likedPlaylistIds: MutableState<Set<String>>,
    curatedSections: MutableState<List<CuratedSection>>,
    playlists: MutableState<List<Playlist>>,
    isLoggedIn: MutableState<Boolean>
) {
    // The 120 dp bottom padding leaves extra scroll space after the last item.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 120.dp)
    ) {
        // Every filter comparison below uses these exact strings ("Tutti", "Brani", "Classifiche",
        // "Scaricati", "Album", "Fatto per te", "Playlist"). A chip whose text differs matches no
        // section.
        val selectedFilter by selectedFilterState
        val selectedCountry by selectedCountryState

        // Header
        item {
            HomeHeader(onProfileClick, greeting, onLoginClick, onSettingsClick, isProfileMenuOpen)
        }

        // Filtri
        item {
            HomeSectionItems(userName, filters, selectedFilterState)
        }

        // Library Section
        item {
            LibraryComposables(onLibraryClick, onImportClick)
        }

        // Recent Items
        if (recentItems.value.isNotEmpty() && (selectedFilter == "Tutti" || selectedFilter == "Brani")) {
            // The recent row appears only for "Tutti" or "Brani", and only when the list has at
            // least one track.
            item {
                RecentItemsRow(onRecentItemClick, recentItems)
            }
        }

        // Featured Track: il brano corrente oppure il primo della libreria
        val recommendationTrack = currentTrack ?: allTracks.firstOrNull()

        // If nothing is playing, the first library track is used. If the library is also empty, no
        // featured card is added.
        if (recommendationTrack != null && (selectedFilter == "Tutti" || selectedFilter == "Brani")) {
            item {
                FeaturedTrackCard(recommendationTrack, isOffline, userId, onOpenPlayer, onTrackClick, onAddToQueue, appLikedSongs)
            }
        }

// ==========================================
// SEZIONE CLASSIFICHE
// Mostra su "Tutti" (top 5) e su "Classifiche" (top 25)
            // ==========================================
        val showCharts = selectedFilter == "Tutti" || selectedFilter == "Classifiche"

        if (showCharts) {
            // Only the exact value "IT" selects the Italian list. Any other country value falls
            // back to the global list.
            val displayCharts = if (selectedCountry == "IT") italianCharts.value else globalCharts.value

            // Header classifiche
            item(key = "charts_header") {
                // The header is added even when the chosen list is empty and not loading. In that
                // case it is the only chart item shown.
                ChartsContent(selectedCountry = selectedCountryState)
            }

            // Example: on "Classifiche" with 40 chart tracks, 25 are taken, the first becomes the
            // hero and 24 become rows. On "Tutti" the cut is 5, giving one hero and 4 rows.
            if (displayCharts.isNotEmpty()) {
                // In "Tutti" mostriamo i primi 5, in "Classifiche" i primi 25
                val limit = if (selectedFilter == "Classifiche") 25 else 5
                val chartTracks = displayCharts.take(limit)

                // Hero del primo brano della classifica
                val featuredChartTrack = chartTracks.firstOrNull()
                if (featuredChartTrack != null) {
                    // The key includes the country, so switching country yields a new item instead
                    // of reusing the previous hero.
                    item(key = "chart_hero_${selectedCountry}_${featuredChartTrack.id}") {
                        ChartHeroCard(
                            track = featuredChartTrack,
                            isOffline = isOffline,
                            userId = userId,
                            onTrackClick = onTrackClick,
                            onOpenPlayer = onOpenPlayer,
                            onAddToQueue = onAddToQueue,
                            country = selectedCountryState,
                            appLikedSongs = appLikedSongs
                        )
                    }
                }

                // Resto della classifica
                val tracksForList = chartTracks.drop(1)
                // TrackRowContent returns the per-index content for tracksForList. Row keys
                // combine country and track id. Track ids must therefore be distinct within one
                // chart, because LazyColumn rejects duplicate keys.
                items(
                    count = tracksForList.size,
                    key = { index -> "${selectedCountry}_${tracksForList[index].id}" },
                    itemContent = TrackRowContent(tracksForList, isOffline, userId, onTrackClick, onAddToQueue, onArtistClick, onTrackMenuClick, appLikedSongs)
                )

                // Bottone "Vedi tutti"
                item(key = "charts_view_all_$selectedCountry") {
                    // The button receives the whole chart list, not the truncated chartTracks, so
                    // the opened playlist holds every track.
                    ChartsViewAllButton(
                        selectedCountry = selectedCountry,
                        navigator = navigator,
                        onPlaylistClick = onPlaylistClick,
                        displayCharts = displayCharts
                    )
                }

            } else if (isChartsLoading.value) {
                // Loading skeleton classifiche
                repeat(4) { index ->
                    item(key = "chart_skeleton_$index") {
                        // The skeleton shows only while the chosen list is empty and
                        // isChartsLoading is true. It uses four fixed-key placeholder rows
                        // followed by one spacer item.
                        ChartRowSkeleton()
                    }
                }
                item(key = "chart_skeleton_spacer") {
                    ChartSkeletonSpacer()
                }
            }
        }

        // Content based on filter

        when {
            // Only the first matching branch runs. On "Tutti" with an empty library, no branch
            // matches and nothing is added here.
            selectedFilter == "Scaricati" && allTracks.isEmpty() -> {
                item {
                    DownloadsEmptyState()
                }
            }
            selectedFilter == "Brani" && allTracks.isEmpty() -> {
                // The import placeholder waits until both loading flags are false. Until then the
                // grid skeleton is shown, so an empty library is not reported mid-load.
                if (!isChartsLoading.value && !isHomeLoading.value) {
                    item {
                        EmptyLibraryPlaceholder(onImportClick)
                    }
                } else {
                    item(key = "home_grid_skeleton_loading") {
                        HomeGridSkeleton()
                    }
                }
            }
            allTracks.isNotEmpty() && (selectedFilter == "Tutti" || selectedFilter == "Brani" || selectedFilter == "Scaricati") -> {
                // At most six library tracks are laid out two per row. The row count is the size
                // halved and rounded up; for example, 5 tracks give 3 rows, the last with one
                // card.
                val displayTracks = allTracks.take(6)
                items(
                    count = (displayTracks.size + 1) / 2,
                    key = { it },
                    contentType = { it }
                ) { rowIndex ->
                    val firstIndex = rowIndex * 2
                    val secondIndex = firstIndex + 1
                    // rowIndex is below (size + 1) / 2, so firstIndex never exceeds size - 1. The
                    // second slot can be missing only in the last row of an odd-sized list.
                    val firstTrack = displayTracks[firstIndex]
                    val secondTrack = displayTracks.getOrNull(secondIndex)

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        RecommendationItem(
                            modifier = Modifier.weight(1f),
                            track = firstTrack,
                            onClick = { onTrackClick(firstTrack) },
                            onAddToQueue = {},
                            isArtistImage = false
                        )

                        if (secondTrack != null) {
                            RecommendationItem(
                                modifier = Modifier.weight(1f),
                                track = secondTrack,
                                onClick = { onTrackClick(secondTrack) },
                                onAddToQueue = {},
                                isArtistImage = false
                            )
                        } else {
                            // The spacer takes the empty half with the same weight, keeping the
                            // lone card at half width instead of stretching it.
                            Spacer(Modifier.weight(1f))
                        }
                    }
                }
            }
        }

        // Sezioni aggiuntive (Album, Recommendations, Curated Sections)
        if (recommendedTracks.value.isNotEmpty() && (selectedFilter == "Tutti" || selectedFilter == "Brani")) {
            item {
                HomeRecommendationsSection(isOffline, userId, onTrackClick, recommendedTracks)
            }
        }

        // Albums appear under "Tutti" or "Album" only.
        if (albums.isNotEmpty() && (selectedFilter == "Tutti" || selectedFilter == "Album")) {
            item(key = "home_albums_section") {
                HomeAlbumRowSection(onAlbumClick, albums)
            }
        }

        if (favoriteTracks.isNotEmpty() && (selectedFilter == "Tutti" || selectedFilter == "Brani")) {
            item {
                FavoriteTracksRow(onTrackClick, favoriteTracks)
            }
        }

// ==========================================
// SEZIONE DAILY MIXES (Fatto per te)
// ==========================================
        if (dailyMixes.value.isNotEmpty() || isHomeLoading.value) {
            // This section also appears while isHomeLoading is true, even with no mixes.
            // DailyMixesRow receives the loading flag to show its own loading state.
            if (selectedFilter == "Tutti" || selectedFilter == "Fatto per te" || selectedFilter == "Playlist") {
                item(key = "daily_mixes_section") {
                    DailyMixesRow(
                        isOffline = isOffline,
                        likedPlaylistIds = likedPlaylistIds,
                        onPlaylistClick = onPlaylistClick,
                        navigator = navigator,
                        dailyMixes = dailyMixes,
                        isLoading = isHomeLoading
                    )
                }
            }
        }

        if (curatedSections.value.isNotEmpty() && (selectedFilter == "Tutti" || selectedFilter == "Playlist")) {
            // The section with id "sec_charts" is dropped, since charts are already rendered above
            // from the country lists. Item keys use section ids, so ids must be distinct.
            val activeCuratedSections = curatedSections.value.filter { it.id != "sec_charts" }

            activeCuratedSections.forEach { section ->
                item(key = "curated_section_${section.id}") {
                    CuratedSectionItem(
                        section = section,
                        navigator = navigator,
                        isOffline = isOffline,
                        likedPlaylistIds = likedPlaylistIds,
                        onPlaylistClick = onPlaylistClick
                    )
                }
            }
        }

        if (playlists.value.isNotEmpty() && (selectedFilter == "Tutti" || selectedFilter == "Playlist")) {
            item {
                TrackListSection(playlists = playlists, onPlaylistClick = onPlaylistClick)
            }
        }

        // Invito all'accesso quando non c'è una sessione attiva
        if (!isLoggedIn.value && !AuthRepository.session.isLoading.value) {
            // The prompt stays hidden while the session is still loading. This keeps it from
            // appearing before login status is known.
            item {
                LoginPromptCard(onLoginClick)
            }
        }
    }
}

/**
 * Turns the full chart of the selected country into a Playlist and opens it through
 * onPlaylistClick.
 */
@Composable
private fun ChartsViewAllButton(
    selectedCountry: String,
    navigator: AppNavigator,
    onPlaylistClick: (Playlist) -> Unit,
    displayCharts: List<Track>
) {
    // The Playlist is built only when the button is tapped, not during composition. "IT" maps to
    // id "charts_it"; any other country maps to "charts_us" with the global title.
    Button(
        onClick = {
            // Naviga alla pagina delle classifiche
            val chartId = if (selectedCountry == "IT") "charts_it" else "charts_us"
            val chartTitle = if (selectedCountry == "IT") "Top 100 Italia" else "Top 100 Global"

            // Assicurati che le tracce abbiano l'userId corretto
            val updatedTracks = displayCharts.map { track ->
                track.copy()
            }

            // Crea playlist temporanea per la classifica
            val chartPlaylist = Playlist(
                id = chartId,
                title = chartTitle,
                tracks = updatedTracks,
                isPublic = true
            )

            onPlaylistClick(chartPlaylist)
        },
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFCCFF00))
    ) {
        // The label uses the same split: "IT" gives the Italy text, any other value the global
        // one.
        Text(
            text = if (selectedCountry == "IT") "Vedi tutta la classifica Italia" else "Vedi tutta la classifica Global",
            color = Color.Black,
            fontWeight = FontWeight.Bold
        )
    }
}

/*
 * Builds a Compose search screen as one LazyColumn: a search field on top, then browse chips while
 * the query is blank, or a filter chip row and result sections for artists, playlists, users,
 * albums and tracks once text is entered. All data and actions come in from the caller as
 * parameters and callbacks. The screen itself remembers only the selected filter and two scroll
 * states. The screen is assembled from SectionTitle (pill chip), SectionWithContent (icon plus
 * label) and SectionTitleWithSeeAll (section header). The JvmName annotation gives the top-level
 * functions the JVM class name SearchComponents for Java callers.
 */
@file:JvmName("SearchComponents")

package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.CuratedPlaylist
import com.example.spotifyclone.model.FriendUser
import com.example.spotifyclone.model.Track
import dimens.LocalDimensions

// ---------------------------------------------------------------
// SearchScreen
// ---------------------------------------------------------------
/**
 * [SearchScreen] in the first commit's form, which its Java restart lambda
 * (PlaylistScreenContent2) calls with the Composer. That form has no playlist or user results
 * and no recent searches' rows, so those sections stay empty.
 */
fun SearchScreen(
    searchQuery: String,
    searchResults: List<Track>,
    recentlyPlayed: List<String>,
    recentlyPlayedArtists: List<Artist>,
    browseCategories: List<String>,
    browseGenres: List<String>,
    browseMoods: List<String>,
    likedTrackIds: Set<String>,
    token: String,
    isPremium: Boolean,
    onQueryChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    onMoodSelect: (String) -> Unit,
    onSeeAllArtists: () -> Unit,
    onTrackSelect: (String) -> Unit,
    onAlbumSelect: (String) -> Unit,
    onArtistSelect: (String) -> Unit,
    onPlaylistSelect: (String) -> Unit,
    onCategorySelect: (String) -> Unit,
    onGenreSelect: (String) -> Unit,
    onLikeToggle: (Track) -> Unit,
    onAddToPlaylistClick: (Track) -> Unit,
    onCommentClick: (String) -> Unit,
    onLyricsClick: (String) -> Unit,
    onInfoClick: (String) -> Unit,
    onClearSearch: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = app.ui.screens.runWith(composer) {
    // Arguments are positional, so their order must match the composable overload's parameter list
    // exactly; emptyList(), emptyList(), {} and null fill playlists, users, onUserSelect and
    // recentSearches in that order.
    SearchScreen(
        searchQuery, searchResults, recentlyPlayed, recentlyPlayedArtists, emptyList(), emptyList(),
        browseCategories, browseGenres, browseMoods, likedTrackIds, token, isPremium,
        onQueryChange, onSearch, onMoodSelect, onSeeAllArtists, onTrackSelect, onAlbumSelect,
        onArtistSelect, onPlaylistSelect, {}, null, onCategorySelect, onGenreSelect,
        onLikeToggle, onAddToPlaylistClick, onCommentClick, onLyricsClick, onInfoClick, onClearSearch,
    )
}

/**
 * Everything goes into a single LazyColumn whose first item is always the search field. A blank
 * query adds the browse items; any other query adds the filter chips and the result sections
 * chosen by selectedSearchFilter. The screen never changes the query itself: typing, clearing and
 * chip taps all go back through callbacks, and the new text arrives as searchQuery on the next
 * recomposition.
 */
@Composable
fun SearchScreen(
    searchQuery: String,
    searchResults: List<Track>,
    recentlyPlayed: List<String>,
    recentlyPlayedArtists: List<Artist>,
    playlists: List<CuratedPlaylist>,
    users: List<FriendUser>,
    browseCategories: List<String>,
    browseGenres: List<String>,
    browseMoods: List<String>,
    likedTrackIds: Set<String>,
    token: String,
    isPremium: Boolean,
    onQueryChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    onMoodSelect: (String) -> Unit,
    onSeeAllArtists: () -> Unit,
    onTrackSelect: (String) -> Unit,
    onAlbumSelect: (String) -> Unit,
    onArtistSelect: (String) -> Unit,
    onPlaylistSelect: (String) -> Unit,
    onUserSelect: (String) -> Unit,
    recentSearches: RecentSearchItemContent?,
    onCategorySelect: (String) -> Unit,
    onGenreSelect: (String) -> Unit,
    onLikeToggle: (Track) -> Unit,
    onAddToPlaylistClick: (Track) -> Unit,
    onCommentClick: (String) -> Unit,
    onLyricsClick: (String) -> Unit,
    onInfoClick: (String) -> Unit,
    onClearSearch: () -> Unit,
)
{
        // Filtro selezionato per i risultati
        var selectedSearchFilter by remember { mutableStateOf("Tutti") }
        // These strings are both the chip labels and the keys compared in the section conditions
        // below, so renaming one means changing those comparisons too. "Tutti" is the value that
        // shows every section, and since the remember above has no keys, the chosen filter stays
        // selected across query changes.
        val filters = listOf("Tutti", "Brani", "Artisti", "Album", "Playlist", "Utenti")

        // The focus manager and keyboard controller are used together in two places, on search and
        // on scroll, so the field loses focus and the keyboard closes at the same time.
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        // This state belongs to the whole column and is watched by the scroll effect below.
        val listState = rememberLazyListState()
        // This state is hoisted out of the artist row so the effect below can scroll that row from
        // outside the LazyColumn.
        val artistRowState = rememberLazyListState()

        // usa l'id dell'artista se disponibile
        val artistApiId = recentlyPlayedArtists.firstOrNull()?.id

        // riporta la riga degli artisti all'inizio quando cambia la ricerca
        LaunchedEffect(searchQuery, artistApiId) {
            // The effect restarts when either the query or the first artist's id changes. For
            // example, if the query stays "rock" but a new artist list starts with a different id,
            // the row still jumps back to the start. The guard skips the scroll when there are no
            // artists, because the row using this state is then not composed.
            if (recentlyPlayedArtists.isNotEmpty()) {
                artistRowState.scrollToItem(0)
            }
        }

        // chiude la tastiera mentre la lista scorre
        LaunchedEffect(listState.isScrollInProgress) {
            // The key is a Boolean, so the effect runs again both when a scroll starts and when it
            // stops. Only the start, when the value is true, acts.
            if (listState.isScrollInProgress) {
                // The controller can be null, and then only the focus is cleared.
                keyboardController?.hide()
                focusManager.clearFocus()
            }
        }

        // The bottom padding comes from LocalDimensions so the last rows can scroll clear of
        // whatever sits over the bottom edge.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(horizontal = 16.dp),
            state = listState,
            contentPadding = PaddingValues(bottom = LocalDimensions.current.bottomContentPadding)
        ) {
            // The field is item 0 in both modes, so switching between browse and results keeps it
            // in place at the top.
            item {
                OutlinedTextField(
                    value = searchQuery,
                    onValueChange = onQueryChange,
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                    trailingIcon = {
                        if (searchQuery.isNotEmpty()) {
                            // The close button appears for any non-empty text. Clearing is left
                            // entirely to onClearSearch, since no local state holds the text.
                            IconButton(onClick = onClearSearch) {
                                Icon(Icons.Default.Close, contentDescription = null)
                            }
                        }
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        onSearch(searchQuery)
                    })
                )
            }
            // isBlank, unlike the isNotEmpty check on the close button, means a query of only
            // spaces, such as "  ", shows the browse sections together with the clear button.
            if (searchQuery.isBlank()) {
                item {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Each recentlyPlayed string becomes a chip with a small search icon.
                        // Tapping it goes through onQueryChange rather than onSearch, so the text
                        // becomes the query and the screen switches to results mode.
                        items(recentlyPlayed) { query ->
                            SectionWithContent(
                                content = {
                                    Icon(Icons.Default.Search, contentDescription = null, modifier = Modifier.size(14.dp))
                                },
                                title = query,
                                onSeeAllClick = { onQueryChange(query) }
                            )
                        }
                    }
                }
                // The recent searches: the first commit's rows (RecentSearchItemContent), a query,
                // track, album or artist each, with its remove button.
                if (recentSearches != null) {
                    // The number of lazy items comes from recentSearches.items. Each item is drawn
                    // by invoking recentSearches with that item's scope and index. When
                    // recentSearches is null, the section is skipped entirely.
                    items(recentSearches.items.size) { index -> recentSearches(this, index, currentComposer, 0) }
                }
                item {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The chips come from the browseGenres list, and the label string
                        // itself is passed to onGenreSelect.
                        items(browseGenres) { genre ->
                            SectionTitle(title = genre, onSeeAllClick = { onGenreSelect(genre) })
                        }
                    }
                }
                item {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // As with genres, the mood label string itself is what onMoodSelect
                        // receives.
                        items(browseMoods) { mood ->
                            SectionTitle(title = mood, onSeeAllClick = { onMoodSelect(mood) })
                        }
                    }
                }
            } else {
                // Tapping a chip only changes selectedSearchFilter. Nothing is fetched again, and
                // the sections below are recomposed to show or hide.
                item {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(filters) { filter ->
                            FilterChip(
                                selected = selectedSearchFilter == filter,
                                onClick = { selectedSearchFilter = filter },
                                label = { Text(filter) }
                            )
                        }
                    }
                }
                // Unlike playlists and users, this section has no non-empty check: the header
                // always shows for "Tutti" or "Artisti", and an empty list falls back to the empty
                // state inside the next item.
                if (selectedSearchFilter == "Tutti" || selectedSearchFilter == "Artisti") {
                    item { SectionTitleWithSeeAll(title = "Artisti", onSeeAllClick = onSeeAllArtists) }
                    item {
                        // Uses the hoisted row state so the reset effect above applies to this
                        // row.
                        // No artist for the query: the artist search's own empty state.
                        if (recentlyPlayedArtists.isEmpty()) SearchHeaderItem(searchQuery, onQueryChange, 1)(this, currentComposer, 0)
                        else LazyRow(state = artistRowState, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Chips show artist.name, but a tap passes artist.id to
                            // onArtistSelect.
                            items(recentlyPlayedArtists) { artist ->
                                SectionTitle(title = artist.name, onSeeAllClick = { onArtistSelect(artist.id) })
                            }
                        }
                    }
                }
                // Playlists and users need a matching filter and a non-empty list, so with no
                // results their headers are not shown at all.
                if ((selectedSearchFilter == "Tutti" || selectedSearchFilter == "Playlist") && playlists.isNotEmpty()) {
                    // A null onSeeAllClick makes SectionTitleWithSeeAll leave out the "Vedi tutto"
                    // link.
                    item { SectionTitleWithSeeAll(title = "Playlist", onSeeAllClick = null) }
                    item {
                        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            items(playlists) { playlist -> SectionTitle(title = playlist.title, onSeeAllClick = { onPlaylistSelect(playlist.id) }) }
                        }
                    }
                }
                if ((selectedSearchFilter == "Tutti" || selectedSearchFilter == "Utenti") && users.isNotEmpty()) {
                    item { SectionTitleWithSeeAll(title = "Utenti", onSeeAllClick = null) }
                    item {
                        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // The label falls back to username when displayName is blank. For
                            // example, displayName "  " with username "dj_x" shows "dj_x".
                            // onUserSelect always receives the username, whichever label is shown.
                            items(users) { user -> SectionTitle(title = user.displayName.ifBlank { user.username }, onSeeAllClick = { onUserSelect(user.username) }) }
                        }
                    }
                }
                if (selectedSearchFilter == "Tutti" || selectedSearchFilter == "Album") {
                    item { SectionTitleWithSeeAll(title = "Album", onSeeAllClick = null) }
                    item {
                        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // distinctBy keeps the first track for each albumId in searchResults
                            // order. For example, tracks with albumIds 7, 7 and 9 give two chips,
                            // taken from the first and third tracks.
                            items(searchResults.distinctBy { it.albumId }) { track ->
                                SectionTitle(title = track.album, onSeeAllClick = { onAlbumSelect(track.albumId.orEmpty()) })
                            }
                        }
                    }
                }
                if (selectedSearchFilter == "Tutti" || selectedSearchFilter == "Brani") {
                    item { SectionTitleWithSeeAll(title = "Brani", onSeeAllClick = null) }
                    // Tracks are added as separate items of the outer column, not as a nested row,
                    // so a long result list is composed lazily as it scrolls.
                    items(searchResults) { track ->
                        val isLiked = track.id in likedTrackIds
                        // clickable comes before padding, so the tap area includes the 6dp
                        // vertical padding.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onTrackSelect(track.id) }
                                .padding(vertical = 6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) lets the title take the remaining width, which pushes the
                            // five icon buttons to the row's end.
                            Text(
                                text = track.title,
                                color = MaterialTheme.colorScheme.onBackground,
                                modifier = Modifier.weight(1f)
                            )
                            // The heart only changes after the caller updates likedTrackIds, since
                            // isLiked is read from that set on each recomposition. onLikeToggle
                            // and onAddToPlaylistClick receive the whole Track; the three buttons
                            // after them receive only track.id.
                            IconButton(onClick = { onLikeToggle(track) }) {
                                Icon(
                                    imageVector = if (isLiked) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                                    contentDescription = null
                                )
                            }
                            IconButton(onClick = { onAddToPlaylistClick(track) }) {
                                Icon(Icons.Default.Add, contentDescription = null)
                            }
                            IconButton(onClick = { onCommentClick(track.id) }) {
                                Icon(Icons.Default.Edit, contentDescription = null)
                            }
                            IconButton(onClick = { onLyricsClick(track.id) }) {
                                Icon(Icons.Default.Menu, contentDescription = null)
                            }
                            IconButton(onClick = { onInfoClick(track.id) }) {
                                Icon(Icons.Default.Info, contentDescription = null)
                            }
                        }
                    }
                }
            }
        }
}

/**
 * A rounded pill chip that runs onSeeAllClick when any part of it is tapped, used by the screen
 * for genre, mood, artist, playlist, user and album chips. Clipping comes first, so the
 * translucent background, the ripple and the fading gradient border all follow the 14dp corners.
 * The padding comes last, so it sits inside the border and the tap area.
 */
@Composable
fun SectionTitle(title: String, onSeeAllClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(14.dp))
            .background(Color(0xFF1E201E).copy(alpha = 0.85f))
            .border(
                1.dp,
                Brush.linearGradient(listOf(Color.White.copy(alpha = 0.18f), Color.White.copy(alpha = 0.04f))),
                RoundedCornerShape(14.dp)
            )
            .clickable(onClick = onSeeAllClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        )
    }
}

/**
 * An inline chip that shows the content slot before the title, 5dp apart. The clip and clickable
 * come before the padding, so the whole padded row, icon included, is one tap target with a ripple
 * clipped to 8dp corners.
 */
@Composable
fun SectionWithContent(content: @Composable () -> Unit, title: String, onSeeAllClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onSeeAllClick)
            .padding(horizontal = 6.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
        )
    }
}

/** SectionWithContent as its restart lambda (app.ui.artist.MultiActionLambda) calls it from Java: the slot as a ComposableLambda, the caller's composer. */
fun SectionWithContent(content: I0.f_2, title: String, onSeeAllClick: () -> Unit, modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) =
    app.ui.screens.runWith(composer) { SectionWithContent({ content(currentComposer, 0) }, title, onSeeAllClick, modifier) }

/**
 * A full-width section header with the title at the start and, only when onSeeAllClick is not
 * null, a "Vedi tutto" link pushed to the end by SpaceBetween.
 */
@Composable
fun SectionTitleWithSeeAll(title: String, onSeeAllClick: (() -> Unit)?, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            title,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold)
        )
        if (onSeeAllClick != null) {
            // Only this inner row is clickable, not the whole header, so tapping the title does
            // nothing.
            Row(
                modifier = Modifier.clickable(onClick = onSeeAllClick),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Vedi tutto",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall.copy(fontSize = 12.sp, fontWeight = FontWeight.Medium)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    imageVector = Icons.Default.ArrowForward,
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}

/**
 * Fixed genre labels in display order, declared at top level so any screen in the package can
 * share them.
 */
val genres = listOf("Hip Hop","Pop","R&B / Soul","Rock & Indie","Musica dance ed elettronica","Latin","Country","Jazz","Reggae","Classica","Metal","Blues","K-Pop","Afrobeats","Italiana")
/**
 * Fixed mood and activity labels in display order, shared the same way as genres.
 */
val moods = listOf("Per i DJ","Etichette discografiche","Esperienze con gli artisti","Scuola di musica","Allenamento","Dormire","Festa","Relax","Crediti","Benessere","In Viaggio","Focus & Studio")
/**
 * Eight decade labels, from 1950s to 2020s in ascending order.
 */
val decades = listOf("1950s","1960s","1970s","1980s","1990s","2000s","2010s","2020s")

/*
 * Renders one of two lazy-list items, picked by an integer kind that the chosen public constructor
 * fixes: kind 0 draws a titled horizontal row of playlists, and kind 1 hands everything to
 * PartySection. Both constructors pack their arguments into the same untyped slots: state,
 * primary, secondary, tertiary and callback. invoke casts those slots back according to kind, so a
 * constructor's slot order and the casts in invoke must change together. Playlist and loading
 * values are read from Compose state during composition, so a change to either recomposes the
 * item.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.party.PartyUiState
import party.PartySection
import app.viewmodel.MainViewModel

/**
 * List item content, selected by [kind]:
 *
 *  - 0: the "made for you" section with a row of playlists.
 *  - 1: the party section.
 */
@Suppress("UNCHECKED_CAST")
class PartyListContent private constructor(
    val kind: Int,
    val state: Any?,
    val enabled: Boolean,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val callback: Function1<*, *>
) : @Composable (LazyItemScope) -> Unit {

    /**
     * Kind 0 slots: state holds the selection state, primary the playlist list, secondary the
     * loading flag, tertiary the view model and callback the click handler.
     */
    constructor(
        enabled: Boolean,
        selectionState: MutableState<*>,
        onPlaylistClick: (Playlist) -> Unit,
        viewModel: MainViewModel,
        playlistsState: MutableState<List<Playlist>>,
        loadingState: MutableState<Boolean>
    ) : this(0, selectionState, enabled, playlistsState, loadingState, viewModel, onPlaylistClick)

    /**
     * Kind 1 slots: state holds the party state; primary, secondary and tertiary hold the create,
     * join and leave actions; callback takes the entered join code.
     */
    constructor(
        partyState: PartyUiState,
        enabled: Boolean,
        onCreate: () -> Unit,
        onJoin: () -> Unit,
        onLeave: () -> Unit,
        onJoinCode: (String) -> Unit
    ) : this(1, partyState, enabled, onCreate, onJoin, onLeave, onJoinCode)

    @Composable
    override fun `invoke`(scope: LazyItemScope) {
        // Any kind other than 0 falls to the party branch. The two constructors only ever set 0 or
        // 1.
        when (kind) {
            0 -> {
                Column {
                    Text(
                        text = "Fatto per te",
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.headlineMedium.copy(
                            fontSize = 19.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Spacer(Modifier.height(2.dp))
                    Text(
                        text = "Creato per te e aggiornato costantemente",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
                    )
                    Spacer(Modifier.height(12.dp))
                    val playlistsState = primary as State<List<Playlist>>
                    val loadingState = secondary as State<Boolean>
                    // The placeholder row shows only while the list is empty and loading is true.
                    // An empty list with loading false goes to the else branch and draws a LazyRow
                    // with no items.
                    if (playlistsState.value.isEmpty() && loadingState.value) {
                        // Nothing loaded yet: show the placeholder row.
                        val placeholderItems = remember { StatelessLambda(17) } as LazyListScope.() -> Unit
                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(14.dp),
                            content = placeholderItems
                        )
                    } else {
                        // Same playlist id only once, first occurrence wins.
                        val uniquePlaylists = remember(playlistsState.value) {
                            // This is keyed on the list value, so deduplication reruns only when a
                            // different list is stored. For example, ids [a, b, a] become [a, b].
                            playlistsState.value.distinctBy { it.id }
                        }
                        val selectionState = state as MutableState<*>
                        val onPlaylistClick = callback as (Playlist) -> Unit
                        val viewModel = tertiary as MainViewModel
                        // The item builder is rebuilt only when one of these five inputs changes,
                        // so LazyRow keeps the same content lambda across recompositions that
                        // leave them equal.
                        val playlistItems = remember(uniquePlaylists, enabled, selectionState, onPlaylistClick, viewModel) {
                            PlaylistCarouselItems(uniquePlaylists, enabled, onPlaylistClick, viewModel, selectionState)
                        }
                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(14.dp),
                            content = playlistItems
                        )
                    }
                    Spacer(Modifier.height(24.dp))
                }
            }
            else -> {
                // The party section gets the enabled flag and the four actions in constructor
                // order: create, join, leave, then join code.
                PartySection(
                    state as PartyUiState,
                    enabled,
                    primary as () -> Unit,
                    secondary as () -> Unit,
                    tertiary as () -> Unit,
                    callback as (String) -> Unit
                )
            }
        }
    }
}

package app.ui.screens2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import com.example.spotifyclone.party.PartyQueueItem
import com.example.spotifyclone.party.PartyUiState

/**
 * A party queue row's menu entries ("Riproduci ora", "Riproduci come successivo", "Rimuovi dalla
 * coda"): FeaturedTrackCard's mode 2, which holds them with the same arguments in the same order,
 * run in place inside the row's DropdownMenu.
 */
class QueueItemMenu(
    private val isCurrent: Boolean,
    private val onPlay: (PartyQueueItem) -> Unit,
    private val item: PartyQueueItem,
    private val uiState: PartyUiState,
    private val onMove: (Any?, Any?, Any?) -> Unit,
    private val onRemove: (PartyQueueItem) -> Unit,
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        @Suppress("UNCHECKED_CAST")
        FeaturedTrackCard(isCurrent, onPlay, item, uiState, onMove, onRemove, expanded as MutableState<Any?>)
            .invoke(null, currentComposer, 0)
    }
}

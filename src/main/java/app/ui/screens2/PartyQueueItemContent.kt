/*
 * Supplies the per-index content of a lazy list. For each index it reads the queue entry and wraps
 * a ReorderableQueueRow as composable content. It passes that content, with dragState and the
 * entry's queueItemId, to d1.c_2.d, and skips the work when Compose reports no change.
 */
package app.ui.screens2

import A0.*
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.example.spotifyclone.party.PartyQueueItem
import com.example.spotifyclone.party.PartyUiState

// Reorderable row for one party queue entry, keyed by its queue item id.
class PartyQueueItemContent(
    val queueItems: List<PartyQueueItem>,
    val dragState: K8.M_2,
    val partyState: PartyUiState,
    val isHost: Boolean,
    val onPlay: (Any?) -> Unit,
    val onMove: (Any?, Any?, Any?) -> Unit,
    val onRemove: (Any?) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        var f: Int
        // Bits 1–2 of flags carry the scope's change state; when both are 0 it is unknown, so
        // composer.changed(scope) sets 4 if changed, else 2.
        if ((flags and 6) == 0) {
            f = flags or (if (composer.changed(scope)) 4 else 2)
        } else {
            f = flags
        }
        if ((flags and 48) == 0) {
            f = f or (if (composer.changed(index)) 32 else 16)
        }
        // The body runs unless f masked by 147 equals 146 exactly; flags 0 with scope and index
        // unchanged gives f = 18, which is not 146, so it still runs.
        if (composer.shouldExecute((f and 147) != 146, f and 1)) {
            val item = queueItems[index]
            composer.startReplaceGroup(-673727221)
            val queueItemId = item.queueItemId
            val rowContent = I0.g_2.d(
                -130254574,
                ReorderableQueueRow(item, partyState, isHost, onPlay, onMove, onRemove),
                composer
            )
            // Only bits 1–3 of f, the scope's state, are forwarded, ORed with a fixed 0x180000.
            d1.c_2.d(
                scope,
                dragState,
                queueItemId,
                null,
                false,
                null,
                rowContent,
                composer,
                (f and 0xe) or 0x180000
            )
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}

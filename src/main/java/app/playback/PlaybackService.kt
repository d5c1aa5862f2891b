/*
 * Reports pointer hover as a start/end pair on an interaction channel. On the main pass, event
 * types 4 and 5 launch coroutines that emit a HoverStart, or a HoverEnd paired with the open
 * start. pendingEntry is the shared state that holds the open start, so a repeated enter or an
 * unmatched exit emits nothing. store must be assigned before any event arrives. Destroy and reset
 * close an open start without suspending.
 */
package app.playback

import input.InputEvent
import input.InputPass
import interaction.HoverEnd
import interaction.HoverStart
import interaction.InteractionChannel
import kotlinx.coroutines.launch
import modifier.ModifierNode
import node.PointerInputNode

// Pointer-input node that reports hover start and end interactions to [store].
class PlaybackService : ModifierNode(), PointerInputNode {
    lateinit var store: InteractionChannel
    var pendingEntry: HoverStart? = null

    suspend fun emitEnter() {
        if (pendingEntry == null) {
            val entry = HoverStart()
            store.emit(entry)
            pendingEntry = entry
        }
    }

    suspend fun emitExit() {
        pendingEntry?.let { entry ->
            store.emit(HoverEnd(entry))
            pendingEntry = null
        }
    }

    /**
     * Non-suspending form of emitExit for the lifecycle callbacks below, which cannot suspend, so
     * it uses tryEmit instead of emit.
     */
    fun releasePending() {
        pendingEntry?.let { entry ->
            store.tryEmit(HoverEnd(entry))
            pendingEntry = null
        }
    }

    override fun onInputEvent(event: InputEvent, pass: InputPass, bounds: Long) {
        if (pass == InputPass.Main) {
            if (event.type == 4) {
                coroutineScope.launch { emitEnter() }
            } else if (event.type == 5) {
                coroutineScope.launch { emitExit() }
            }
        }
    }

    override fun onDestroy() {
        releasePending()
    }

    override fun onReset() {
        releasePending()
    }
}

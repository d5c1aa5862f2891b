/*
 * Dispatches a two-argument call to a member of the bound receiver, chosen by kind. Kind 0 handles
 * a focus change on a PlayerHost and kind 1 moves focus on a HostView. Kinds 2 and 3 forward to
 * the party manager, kinds 4 and 5 act on MainViewModel likes and queue order, and kind 6 and
 * above set an equalizer band gain. Arguments arrive untyped and each branch casts them, so a kind
 * paired with the wrong receiver throws ClassCastException.
 */
package app.playback

import app.viewmodel.EqualizerViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PartyStateViewModel
import com.example.spotifyclone.model.Track
import focus.FocusDirection
import focus.FocusState
import focus.FocusStateValue
import geometry.Bounds
import interaction.FocusEnd
import interaction.FocusStart
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import node.NodeUtils
import pinning.PinHandle
import platform.HostView
import runtime.ObserverBlock
import scroll.RevealRequests

// Bound function reference shared by several call sites; [kind] selects the target member.
class ReferenceInvoker : FunctionReferenceImpl, Function2<Any?, Any?, Any?> {
    val kind: Int

    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Binds setBandGain on the given view model with kind 7, which the dispatch below sends to its
     * else branch.
     */
    constructor(equalizer: EqualizerViewModel) : super(2, equalizer, EqualizerViewModel::class.java, "setBandGain", "setBandGain(II)V", 0) {
        kind = 7
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val playerHost = receiver as PlayerHost
            val previous = p1 as FocusState
            val current = p2 as FocusState
            // Nothing happens while the host is disabled, or when isFocused gives the same result
            // for the previous and current states.
            if (playerHost.enabled) {
                val audioSessionId = (current as FocusStateValue).isFocused()
                val previousSessionId = (previous as FocusStateValue).isFocused()
                if (audioSessionId != previousSessionId) {
                    playerHost.dispatcher?.invoke(audioSessionId)
                    // On gaining focus, this launches a reveal request and pins the handle
                    // captured during the observed read. It stores that handle in syncHandle and
                    // attaches formatInfo to the media session only if the session's node is
                    // enabled.
                    if (audioSessionId) {
                        playerHost.coroutineScope.launch { RevealRequests.reveal(playerHost, null) }
                        // ObserverBlock may fill this ref while reads are observed, and it stays
                        // null if the block sets nothing.
                        val visualizerHeadroomHandle = Ref.ObjectRef<PinHandle>()
                        NodeUtils.observeReads(playerHost, ObserverBlock(11, visualizerHeadroomHandle, playerHost))
                        if (visualizerHeadroomHandle.element != null) {
                            val handle = visualizerHeadroomHandle.element
                            handle?.pin()
                        }
                        playerHost.syncHandle = visualizerHeadroomHandle.element
                        val mediaSession = playerHost.mediaSession
                        if (mediaSession != null) {
                            val player = mediaSession.node()
                            if (player.enabled) {
                                playerHost.formatInfo()?.attach(mediaSession)
                            }
                        }
                    } else {
                        // Losing focus reverses the gain branch: it unpins and clears the stored
                        // handle and detaches formatInfo.
                        playerHost.syncHandle?.unpin()
                        playerHost.syncHandle = null
                        playerHost.formatInfo()?.attach(null)
                    }
                    NodeUtils.invalidate(playerHost)
                    val store = playerHost.store
                    if (store != null) {
                        // Any open FocusStart is closed with a FocusEnd before a new start is
                        // emitted, so two starts are always separated by an end. Losing focus only
                        // closes the open start.
                        if (audioSessionId) {
                            val existing = playerHost.entry
                            if (existing != null) {
                                playerHost.emitInteraction(store, FocusEnd(existing))
                                playerHost.entry = null
                            }
                            val entry = FocusStart()
                            playerHost.emitInteraction(store, entry)
                            playerHost.entry = entry
                        } else {
                            val existing = playerHost.entry
                            if (existing != null) {
                                playerHost.emitInteraction(store, FocusEnd(existing))
                                playerHost.entry = null
                            }
                        }
                    }
                }
            }
            Unit
        }
        1 -> HostView.moveFocus(receiver as HostView, p1 as FocusDirection, p2 as Bounds)
        2 -> {
            (receiver as PartyStateViewModel).partyManager.joinParty(p1 as String, p2 as String)
            Unit
        }
        3 -> {
            (receiver as PartyStateViewModel).partyManager.movePartyTrack(p1 as String, (p2 as Number).toInt())
            Unit
        }
        4 -> {
            (receiver as MainViewModel).toggleLike(p1 as Track, p2 as Boolean)
            Unit
        }
        5 -> {
            // Example: if the current track is at index 2 and the call is (0, 1), the move becomes
            // 3 to 4. If the current track is not in the list, the indices are used unchanged.
            var from = (p1 as Number).toInt()
            var to = (p2 as Number).toInt()
            val viewModel = receiver as MainViewModel
            val currentId = (viewModel.currentTrack.value as Track?)?.id
            val controller = viewModel.queueController
            val list = controller.tracks.value.toMutableList()
            val currentIndex = list.indexOfFirst { it.id == currentId }
            // Indices are relative to the track after the one currently playing.
            if (currentIndex >= 0) from += currentIndex + 1
            if (currentIndex >= 0) to += currentIndex + 1
            // Indices that are out of range or equal leave the queue untouched. Removing first and
            // then inserting at to leaves the track at final index to. The new list is published
            // before onMove and onChanged run.
            if (from >= 0 && from < list.size && to >= 0 && to < list.size && from != to) {
                list.add(to, list.removeAt(from))
                controller.tracks.value = list
                controller.onMove(from, to)
                controller.onChanged(list)
            }
            Unit
        }
        6 -> {
            (receiver as EqualizerViewModel).setBandGain((p1 as Number).toInt(), (p2 as Number).toInt())
            Unit
        }
        else -> {
            (receiver as EqualizerViewModel).setBandGain((p1 as Number).toInt(), (p2 as Number).toInt())
            Unit
        }
    }
}

package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.party.PartyCoordinator
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PartyStateViewModel(private val party: PartyCoordinator) : ViewModel() {
    /** The coordinator this view model shows, under the names its callers use. */
    @JvmField
    val coordinator: PartyCoordinator = party
    val partySession: PartyCoordinator get() = party
    val partyRepository: PartyCoordinator get() = party
    val repository: PartyCoordinator get() = party

    /**
     * The mediator receives viewModelScope, which is cancelled when this ViewModel is cleared.
     */
    val partyStateLiveData = PartyStateMediator(party.partyState) { viewModelScope }

    /**
     * The room's queue as the party screen lists it: each entry's track under the entry's queue
     * item id, so rows keep distinct keys when a track is queued twice and the row actions below
     * name the entry.
     */
    val partyQueueTracks: StateFlow<List<Track>> = party.partyState
        .map { state -> state.queue.map { it.track.copy(id = it.queueItemId) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun createParty(displayName: String) = party.createParty(displayName)

    fun joinParty(roomCode: String, displayName: String) = party.joinParty(roomCode, displayName)

    /** Leaves (or, for the host, closes) the party and goes back from the party screen. */
    fun leaveParty(navigator: NavController) {
        party.leaveParty()
        navigator.popBackStack()
    }

    fun updatePartySearch(query: String) = party.updatePartySearch(query)

    fun addTrackToParty(track: Track) = party.addTrackToParty(track)

    /** A row of [partyQueueTracks]: its id is the queue entry's. */
    fun playPartyTrack(track: Track) = party.playPartyTrack(track.id)

    /** A row of [partyQueueTracks]: its id is the queue entry's. */
    fun removePartyTrack(track: Track) = party.removePartyTrack(track.id)

    /** Moves the entry at queue position [from] to position [to]. */
    fun movePartyTrack(from: Int, to: Int) {
        val queue = party.partyState.value.queue
        val item = queue.getOrNull(from) ?: return
        party.movePartyTrack(item.queueItemId, to.coerceIn(0, queue.lastIndex))
    }

    /**
     * A drag in the party list, by list positions: the list puts its header rows (controls and
     * tabs, and the host's row) before the queue, so they are taken off first. The dragged entry
     * goes after the target when it moves down, before it when it moves up.
     */
    fun movePartyTrackById(fromPosition: Int, toPosition: Int) {
        val state = party.partyState.value
        val headerRows = if (state.isHost) 3 else 2
        val from = state.queue.getOrNull(fromPosition - headerRows) ?: return
        val to = state.queue.getOrNull(toPosition - headerRows) ?: return
        if (from.queueItemId == to.queueItemId) return
        party.movePartyTrackById(from.queueItemId, to.queueItemId, placeAfter = toPosition > fromPosition)
    }

    fun togglePartyPlayback() = party.togglePartyPlayback()

    fun previousPartyTrack() = party.previousPartyTrack()

    fun nextPartyTrack() = party.nextPartyTrack()

    fun setPartyListenAlong(enabled: Boolean) = party.setPartyListenAlong(enabled)

    fun setPartyGuestControls(enabled: Boolean) = party.setPartyGuestControls(enabled)

    fun importPlaylistToParty(playlist: Playlist) = party.importPlaylistToParty(playlist)

    /** Empties the room's queue, one entry at a time. */
    fun clearPartyQueue() {
        party.partyState.value.queue.forEach { party.removePartyTrack(it.queueItemId) }
    }

    /** A search result tapped: the host plays it for the room now; a guest adds it to the queue. */
    fun openPartyTrack(track: Track) {
        if (party.partyState.value.isHost) party.hostPlayTrack(track) else party.addTrackToParty(track)
    }
}

/** The name some callers give the party state view model. */
typealias PartyViewModel = PartyStateViewModel

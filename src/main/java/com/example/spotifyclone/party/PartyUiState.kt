/*
 * Immutable screen state for a listening party: connection flags, room role, participants, queue,
 * remote playback position with its update time, and clock-sync results, plus two derived
 * properties recomputed on each read.
 */
package com.example.spotifyclone.party

data class PartyUiState(
    val isConnecting: Boolean = false,
    val isConnected: Boolean = false,
    val isReconnecting: Boolean = false,
    val roomCode: String = "",
    val isHost: Boolean = false,
    val participants: List<PartyParticipant> = emptyList(),
    val queue: List<PartyQueueItem> = emptyList(),
    val currentQueueItemId: String? = null,
    val remoteIsPlaying: Boolean = false,
    val positionSeconds: Int = 0,
    val positionMs: Long = 0L,
    val playbackUpdatedAtMs: Long = 0L,
    val listenAlongEnabled: Boolean = false,
    val allowGuestControls: Boolean = false,
    val errorMessage: String? = null,
    val ntpOffsetMs: Long = 0L,
    val ntpRttMs: Long = 0L,
    val isClockSynced: Boolean = false
) {
    /**
     * Reconnecting blocks control even for the host, so a guest with allowGuestControls true but
     * isReconnecting true gets false.
     */
    val canControl: Boolean get() = (isHost || allowGuestControls) && !isReconnecting
    /**
     * Null when currentQueueItemId is null or matches no queue entry, found by a linear search.
     */
    val currentItem: PartyQueueItem? get() = queue.find { it.queueItemId == currentQueueItemId }
}

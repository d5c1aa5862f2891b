/*
 * Room state as carried on the wire. Every field has a default, so the JVM class also gets a
 * no-argument constructor.
 */
package com.example.spotifyclone.party

import androidx.annotation.Keep

@Keep
data class PartyWireState(
    val type: String = "",
    val serverSentAtMs: Long = 0L,
    val roomCode: String = "",
    val participants: List<PartyParticipant> = emptyList(),
    val queue: List<PartyQueueItem> = emptyList(),
    val currentQueueItemId: String? = null,
    val isPlaying: Boolean = false,
    val positionSeconds: Int = 0,
    val positionMs: Long = 0L,
    val playbackUpdatedAtMs: Long = 0L,
    val allowGuestControls: Boolean = false,
    val revision: Int = 0
)

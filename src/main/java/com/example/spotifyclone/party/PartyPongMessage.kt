/*
 * Pong frame holding the three timestamps PartyNtpSynchronizer.onPong takes as arguments.
 */
package com.example.spotifyclone.party

import androidx.annotation.Keep

@Keep
data class PartyPongMessage(
    val type: String = "party_pong",
    val clientSendMs: Long = 0L,
    val serverRecvAtMs: Long = 0L,
    val serverSentAtMs: Long = 0L,
)

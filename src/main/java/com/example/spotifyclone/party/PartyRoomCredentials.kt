/*
 * Room access data; no defaults, so every field is required.
 */
package com.example.spotifyclone.party

import androidx.annotation.Keep

@Keep
data class PartyRoomCredentials(
    val roomCode: String,
    val hostToken: String,
    val baseUrl: String,
)

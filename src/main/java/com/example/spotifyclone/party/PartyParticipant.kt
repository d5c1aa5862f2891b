/*
 * One party member; all fields are defaulted, giving a no-argument constructor.
 */
package com.example.spotifyclone.party

import androidx.annotation.Keep

@Keep
data class PartyParticipant(
    val id: String = "",
    val name: String = "Ospite",
    val isHost: Boolean = false,
    val joinedAt: Double = 0.0,
)

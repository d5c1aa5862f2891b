/*
 * Reply to answering a party invite: a status, with an optional action, room code and message.
 */
package com.example.spotifyclone.model

import c7.b_2

public data class RespondPartyInviteResponse(
    @field:b_2("status") val status: String = "",
    @field:b_2("action") val action: String? = null,
    @field:b_2("room_code") val roomCode: String? = null,
    @field:b_2("message") val message: String? = null,
)

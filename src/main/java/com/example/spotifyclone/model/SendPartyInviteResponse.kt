/*
 * Reply to sending a party invite: a status, with an optional invitation id, room code and
 * message.
 */
package com.example.spotifyclone.model

import c7.b_2

public data class SendPartyInviteResponse(
    @field:b_2("status") val status: String = "",
    @field:b_2("invitation_id") val invitationId: String? = null,
    @field:b_2("room_code") val roomCode: String? = null,
    @field:b_2("message") val message: String? = null,
)

/*
 * Request body naming the party room and the user to invite.
 */
package com.example.spotifyclone.model

import c7.b_2

public data class SendPartyInviteRequest(
    @field:b_2("room_code") val roomCode: String,
    @field:b_2("receiver_id") val receiverId: String
)

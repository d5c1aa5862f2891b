/*
 * Request body carrying the action a user takes on a party invite.
 */
package com.example.spotifyclone.model

import c7.b_2

public data class RespondPartyInviteRequest(
    @field:b_2("action") val action: String
)

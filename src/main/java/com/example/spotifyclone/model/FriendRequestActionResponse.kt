/*
 * Carries the status, plus an optional action and message, for a friend request action.
 */
package com.example.spotifyclone.model

import c7.b_2

data class FriendRequestActionResponse(
    @b_2("status")
    val status: String = "",
    @b_2("action")
    val action: String? = null,
    @b_2("message")
    val message: String? = null
)

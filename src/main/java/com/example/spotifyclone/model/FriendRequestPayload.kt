/*
 * Wraps one required target user id with no default, keyed as target_user_id.
 */
package com.example.spotifyclone.model

import c7.b_2

data class FriendRequestPayload(
    @b_2("target_user_id")
    val targetUserId: String
)

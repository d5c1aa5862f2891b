/*
 * Requires an action, while request id and friend id are optional and null by default.
 */
package com.example.spotifyclone.model

import c7.b_2

data class FriendRespondPayload(
    @b_2("request_id")
    val requestId: Long? = null,
    @b_2("friend_id")
    val friendId: String? = null,
    @b_2("action")
    val action: String
)

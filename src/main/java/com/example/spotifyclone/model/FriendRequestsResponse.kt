/*
 * Splits friend requests into incoming and outgoing lists, each empty by default.
 */
package com.example.spotifyclone.model

import c7.b_2

data class FriendRequestsResponse(
    @b_2("incoming")
    val incoming: List<FriendRequestItem> = emptyList(),
    @b_2("outgoing")
    val outgoing: List<FriendRequestItem> = emptyList()
)

package com.example.spotifyclone.model

import com.google.gson.annotations.SerializedName

/** Response container for the friends list. */
data class FriendsListResponse(
    @SerializedName("friends") val friends: List<FriendUser> = emptyList(),
    @SerializedName("count") val count: Int = 0,
)

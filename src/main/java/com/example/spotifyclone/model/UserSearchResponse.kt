/*
 * Wraps the user profiles that Gson reads from a search response's "users" array.
 */
package com.example.spotifyclone.model

import com.google.gson.annotations.SerializedName

data class UserSearchResponse(
    @SerializedName("users")
    val users: List<PublicUserProfile> = emptyList()
)

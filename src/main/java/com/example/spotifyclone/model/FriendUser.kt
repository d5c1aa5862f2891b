/*
 * Models a friend as Gson maps it from JSON, with a Kotlin default on every field, an optional
 * nested last-played track, and one derived name for display.
 */
package com.example.spotifyclone.model

import com.google.gson.annotations.SerializedName

// --- Friends ---

/** A friend of the current user. */
data class FriendUser(
    @SerializedName("id") val id: String = "",
    @SerializedName("username") val username: String = "",
    @SerializedName("display_name") val displayName: String = "",
    @SerializedName("avatar_url") val avatarUrl: String = "",
    @SerializedName("bio") val bio: String = "",
    @SerializedName("account_tier") val accountTier: String = "free",
    @SerializedName("is_pro") val isPro: Boolean = false,
    @SerializedName("friendship_created_at") val friendshipCreatedAt: Double = 0.0,
    @SerializedName("is_listening") val isListening: Boolean = false,
    @SerializedName("last_track") val lastTrack: FriendTrackActivity? = null,
) {
    /**
     * Uses username when displayName is empty or only whitespace, so displayName "  " with
     * username "dj_k" gives "dj_k"; if both are blank, the blank username is returned.
     */
    val effectiveDisplayName: String get() = displayName.ifBlank { username }
}

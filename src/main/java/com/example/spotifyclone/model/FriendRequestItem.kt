/*
 * Describes one friend request entry, each field tagged with its snake_case key through b_2.
 * Derived read-only properties supply a display name and the text id used by the respond calls.
 * Account tier defaults to "free" and isPro to false.
 */
package com.example.spotifyclone.model

import c7.b_2

data class FriendRequestItem(
    @b_2("request_id")
    val requestId: Long = 0L,
    @b_2("user_id")
    val userId: String = "",
    @b_2("username")
    val username: String = "",
    @b_2("display_name")
    val displayName: String = "",
    @b_2("avatar_url")
    val avatarUrl: String = "",
    @b_2("bio")
    val bio: String = "",
    @b_2("account_tier")
    val accountTier: String = "free",
    @b_2("is_pro")
    val isPro: Boolean = false,
    @b_2("created_at")
    val createdAt: Double = 0.0
) {
    /**
     * Falls back to username when displayName is empty or only whitespace, so "  " yields the
     * username.
     */
    val effectiveDisplayName: String
        get() = displayName.ifBlank { username }

    /** The request's id as the respond calls take it (text). */
    val id: String
        get() = requestId.toString()

    /** The sender's user id. */
    val fromUid: String
        get() = userId
}

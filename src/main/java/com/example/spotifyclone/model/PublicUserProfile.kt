/*
 * Holds another user's public profile as decoded from JSON, mapping each property to its
 * serialized key. Every property has a default, so missing keys give empty text, zero counts,
 * empty lists and a free tier. Two computed properties derive the name to show and whether the
 * tier is pro.
 */
package com.example.spotifyclone.model

import c7.SerializedName

/**
 * The count fields keep the values as sent and are not computed from the sizes of the lists.
 */
data class PublicUserProfile(
    @SerializedName("id") val id: String = "",
    @SerializedName("username") val username: String = "",
    @SerializedName("display_name") val displayName: String = "",
    @SerializedName("avatar_url") val avatarUrl: String = "",
    @SerializedName("account_tier") val accountTier: String = "free",
    @SerializedName("created_at") val createdAt: Double = 0.0,
    @SerializedName("playlist_count") val playlistCount: Int = 0,
    @SerializedName("playlists") val playlists: List<Playlist> = emptyList(),
    @SerializedName("recent_tracks") val recentTracks: List<Track> = emptyList(),
    @SerializedName("bio") val bio: String = "",
    @SerializedName("favorite_artists") val favoriteArtists: List<Artist> = emptyList(),
    @SerializedName("liked_tracks_count") val likedTracksCount: Int = 0,
    @SerializedName("public_playlists_count") val publicPlaylistsCount: Int = 0
) {
    /** Display name fallback rule: display_name, or username when it is blank. */
    val effectiveDisplayName: String
        get() = displayName.ifBlank { username }

    /** Whether this profile belongs to a Pro account. */
    val isPro: Boolean
        get() = accountTier.equals("pro", ignoreCase = true)
}

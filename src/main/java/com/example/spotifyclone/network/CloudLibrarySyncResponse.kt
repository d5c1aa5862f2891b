/*
 * Mirrors the request's JSON string fields with the same defaults, and adds a success flag,
 * Double-typed server and update times, and a Long revision.
 */
package com.example.spotifyclone.network

data class CloudLibrarySyncResponse(
    val success: Boolean = true,
    val server_time: Double = 0.0,
    val updated_at: Double = 0.0,
    val revision: Long = 0,
    val playlists_json: String = "[]",
    val liked_tracks_json: String = "[]",
    val recently_played_json: String = "[]",
    val followed_artists_json: String = "[]",
    val saved_albums_json: String = "[]",
    val deleted_items_json: String = "[]",
    val listening_stats_json: String = "{}"
)

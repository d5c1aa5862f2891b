/*
 * Holds library collections as text fields, together with two timestamps and a revision number.
 */
package com.example.spotifyclone.network

/**
 * Collection fields default to the empty JSON array "[]", the statistics to the empty object "{}".
 */
data class CloudLibraryDataResponse(
    val playlists_json: String = "[]",
    val liked_tracks_json: String = "[]",
    val recently_played_json: String = "[]",
    val followed_artists_json: String = "[]",
    val saved_albums_json: String = "[]",
    val deleted_items_json: String = "[]",
    val listening_stats_json: String = "{}",
    val server_time: Double = 0.0,
    val updated_at: Double = 0.0,
    val revision: Long = 0,
)

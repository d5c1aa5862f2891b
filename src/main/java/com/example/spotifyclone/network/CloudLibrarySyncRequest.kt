/*
 * Holds library sync data as JSON-encoded strings, with each list defaulting to an empty array,
 * listening stats to an empty object, and device info optional.
 */
package com.example.spotifyclone.network

data class CloudLibrarySyncRequest(
    val playlists_json: String = "[]",
    val liked_tracks_json: String = "[]",
    val recently_played_json: String = "[]",
    val followed_artists_json: String = "[]",
    val saved_albums_json: String = "[]",
    val deleted_items_json: String = "[]",
    val listening_stats_json: String = "{}",
    val device_info: DeviceInfoPayload? = null
)

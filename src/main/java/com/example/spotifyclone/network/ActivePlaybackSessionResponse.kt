/*
 * Reports whether playback is active, with device, track and last_seen fields defaulting to null.
 */
package com.example.spotifyclone.network

data class ActivePlaybackSessionResponse(
    val has_active_playback: Boolean = false,
    val device_id: String? = null,
    val device_name: String? = null,
    val track_id: String? = null,
    val track_title: String? = null,
    val last_seen: Double? = null
)

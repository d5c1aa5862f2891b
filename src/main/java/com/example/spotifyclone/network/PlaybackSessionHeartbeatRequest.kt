/*
 * Heartbeat payload in which only device_id is required; the rest default to empty track fields,
 * playing true and action heartbeat.
 */
package com.example.spotifyclone.network

data class PlaybackSessionHeartbeatRequest(
    val device_id: String,
    val device_name: String = "Dispositivo Android",
    val track_id: String = "",
    val track_title: String = "",
    val is_playing: Boolean = true,
    val action: String = "heartbeat"
)

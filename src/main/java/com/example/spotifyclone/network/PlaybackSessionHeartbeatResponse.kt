package com.example.spotifyclone.network

/**
 * Respuesta del backend con el estado de la sesión activa.
 */
data class PlaybackSessionHeartbeatResponse(
    val status: String = "ACTIVE",
    val active_device_id: String? = null,
    val active_device_name: String? = null,
    val active_track_title: String? = null
)

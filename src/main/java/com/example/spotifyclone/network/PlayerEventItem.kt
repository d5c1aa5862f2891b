/*
 * One player event, in which only event_type and track_id are required.
 */
package com.example.spotifyclone.network

data class PlayerEventItem(
    val event_type: String,
    val track_id: String,
    val tier: String? = null,
    val position_ms: Long = 0,
    val ms_played: Long = 0,
    val reason: String? = null,
    val client_ts: Double = System.currentTimeMillis() / 1000.0
)

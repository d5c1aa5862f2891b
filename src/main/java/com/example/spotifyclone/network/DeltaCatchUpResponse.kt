/*
 * Catch-up reply holding revision numbers, server time, a full-sync flag and the delta events.
 */
package com.example.spotifyclone.network

data class DeltaCatchUpResponse(
    val success: Boolean = true,
    val revision: Long = 0L,
    val current_revision: Long = 0L,
    val server_time: Double = 0.0,
    val require_full_sync: Boolean = false,
    val events: List<DeltaEventDto> = emptyList()
)

/*
 * One change event: revision, source device and mutation ids, action name and untyped payload.
 */
package com.example.spotifyclone.network

data class DeltaEventDto(
    val revision: Long = 0L,
    val device_id: String? = null,
    val mutation_id: String? = null,
    val action: String = "",
    val payload: Map<String, Any> = emptyMap(),
    val timestamp: Double? = null
)

/*
 * Holds one queued mutation: an id, an action, and an optional timestamp and payload.
 */
package com.example.spotifyclone.network

data class DeltaMutationDto(
    val mutation_id: String,
    val action: String,
    val timestamp: Double? = null,
    val payload: Map<String, Any?> = emptyMap()
)

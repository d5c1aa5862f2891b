/*
 * Reports a sync outcome in paired fields such as revision and current_revision. Each field
 * defaults independently, so a missing one reads as zero or empty. success defaults to true and
 * require_full_sync to false.
 */
package com.example.spotifyclone.network

data class DeltaSyncResponse(
    val success: Boolean = true,
    val revision: Long = 0L,
    val current_revision: Long = 0L,
    val server_time: Double = 0.0,
    val applied: List<String> = emptyList(),
    val applied_mutations: List<String> = emptyList(),
    val ignored: List<String> = emptyList(),
    val ignored_mutations: List<String> = emptyList(),
    val require_full_sync: Boolean = false
)

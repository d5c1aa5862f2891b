/*
 * Carries a batch of events covering a from-revision to to-revision range; every field defaults to
 * zero or empty.
 */
package com.example.spotifyclone.network

data class DeltaPushFrame(
    val type: String = "",
    val from_revision: Long = 0L,
    val to_revision: Long = 0L,
    val events: List<DeltaEventDto> = emptyList(),
    val timestamp: Double = 0.0
)

/*
 * Holds one clock sample: round-trip time, offset and local receive time.
 */
package com.example.spotifyclone.party

data class NtpClockSample(
    val rttMs: Long,
    val offsetMs: Long,
    val localRecvMs: Long
)

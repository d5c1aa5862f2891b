/*
 * Bundles the mutations to send with a base revision and a device id.
 */
package com.example.spotifyclone.network

data class DeltaSyncRequest(
    val base_revision: Long = 0L,
    val device_id: String = "",
    val mutations: List<DeltaMutationDto> = emptyList()
)

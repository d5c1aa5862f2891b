/*
 * Prefetch reply with a status text and an enqueued count, both required.
 */
package com.example.spotifyclone.network

data class PrefetchResponse(
    val status: String,
    val enqueued: Int
)

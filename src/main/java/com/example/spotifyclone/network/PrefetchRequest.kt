/*
 * Wraps a batch of PrefetchItem entries; items has no default value.
 */
package com.example.spotifyclone.network

data class PrefetchRequest(
    val items: List<PrefetchItem>
)

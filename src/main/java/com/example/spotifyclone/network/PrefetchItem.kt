/*
 * One prefetch entry: id and q are required, the other metadata is optional.
 */
package com.example.spotifyclone.network

data class PrefetchItem(
    val id: String,
    val q: String,
    val duration: Int? = null,
    val title: String? = null,
    val artist: String? = null,
    val album: String? = null
)

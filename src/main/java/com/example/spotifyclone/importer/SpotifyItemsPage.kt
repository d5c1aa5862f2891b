/*
 * One page of playlist items, with the next-page link and total.
 */
package com.example.spotifyclone.importer

internal data class SpotifyItemsPage(
    val items: List<SpotifyPlaylistItem> = emptyList(),
    val next: String? = null,
    val total: Int = 0,
)

package com.example.spotifyclone.importer

/**
 * One playlist of `v1/me/playlists`. The track counter is named "items" by newer answers and
 * "tracks" by older ones; either may be missing.
 */
internal data class SpotifyPlaylistItem(
    val id: String,
    val name: String,
    val description: String? = null,
    val images: List<SpotifyImage>? = null,
    val owner: SpotifyOwner? = null,
    val items: SpotifyCounter? = null,
    val tracks: SpotifyCounter? = null,
)

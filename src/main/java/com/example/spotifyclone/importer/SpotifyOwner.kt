/*
 * Owner of a Spotify object, holding only its possibly absent ID.
 */
package com.example.spotifyclone.importer

internal data class SpotifyOwner(
    val id: String? = null,
)

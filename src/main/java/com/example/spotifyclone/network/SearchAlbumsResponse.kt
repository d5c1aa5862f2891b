/*
 * Wraps a list of Album values in a single data-class field named albums.
 */
package com.example.spotifyclone.network

import com.example.spotifyclone.model.Album

data class SearchAlbumsResponse(
    val albums: List<Album>
)

/*
 * Wraps the single playlist URL for an import request.
 */
package com.example.spotifyclone.network

data class PlaylistImportUrlRequest(
    val url: String
)

/*
 * Pairs a playlist id with its cover image as Base64 text.
 */
package com.example.spotifyclone.network

data class UploadPlaylistCoverRequest(
    val playlist_id: String,
    val cover_base64: String
)

/*
 * Cover upload outcome; every field has a default, success defaulting to false.
 */
package com.example.spotifyclone.network

data class UploadPlaylistCoverResponse(
    val success: Boolean = false,
    val custom_cover_url: String? = null,
    val message: String? = null
)

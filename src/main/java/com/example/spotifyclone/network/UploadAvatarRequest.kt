/*
 * Wraps one avatar image, as a Base64 string, for upload.
 */
package com.example.spotifyclone.network

data class UploadAvatarRequest(
    val avatar_base64: String
)

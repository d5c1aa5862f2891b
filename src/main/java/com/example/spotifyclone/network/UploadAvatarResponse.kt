/*
 * Avatar upload outcome: a success flag plus optional URL and message.
 */
package com.example.spotifyclone.network

data class UploadAvatarResponse(
    val success: Boolean,
    val avatar_url: String? = null,
    val message: String? = null
)

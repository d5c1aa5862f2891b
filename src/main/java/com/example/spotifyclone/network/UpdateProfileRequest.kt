/*
 * Profile update fields; each defaults to null, so callers may set any subset.
 */
package com.example.spotifyclone.network

data class UpdateProfileRequest(
    val display_name: String? = null,
    val avatar_url: String? = null,
    val bio: String? = null,
    val username: String? = null,
    val email: String? = null
)

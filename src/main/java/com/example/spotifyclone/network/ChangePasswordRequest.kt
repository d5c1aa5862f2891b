package com.example.spotifyclone.network

/**
 * Body of `api/auth/change-password`: the current password and the one that replaces it.
 */
data class ChangePasswordRequest(
    val current_password: String,
    val new_password: String
)

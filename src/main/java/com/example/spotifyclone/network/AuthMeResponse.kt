/*
 * Pairs a success flag with an AuthUser that is null by default.
 */
package com.example.spotifyclone.network

data class AuthMeResponse(
    val success: Boolean,
    val user: AuthUser? = null
)

package com.example.spotifyclone.importer

/**
 * Answer of the accounts service's `api/token`; a refresh may come without a new refresh token.
 * expires_in is in seconds.
 */
internal data class SpotifyTokenResponse(
    val access_token: String,
    val token_type: String? = null,
    val expires_in: Long = 3600L,
    val refresh_token: String? = null,
    val scope: String? = null,
)

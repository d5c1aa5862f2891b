/*
 * Carries an authentication result: a success flag plus optional tokens, user and message.
 */
package com.example.spotifyclone.network

/**
 * Only success lacks a default; the verification and two-factor flags default to false.
 */
data class AuthResponse(
    val success: Boolean,
    val token: String? = null,
    val refresh_token: String? = null,
    val user: AuthUser? = null,
    val message: String? = null,
    val requires_verification: Boolean = false,
    val requires_2fa: Boolean = false,
    val login_ticket: String? = null,
    val email_masked: String? = null,
)

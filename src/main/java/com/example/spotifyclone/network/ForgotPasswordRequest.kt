package com.example.spotifyclone.network

/**
 * Wraps the one identifier string a forgot-password request carries.
 */
data class ForgotPasswordRequest(val identifier: String)

package com.example.spotifyclone.network

/**
 * Result of a password-reset request: a success flag and a message.
 */
data class ForgotPasswordResponse(val success: Boolean, val message: String)

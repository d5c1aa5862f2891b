/*
 * Pairs a reset token with the new password for a password reset request.
 */
package com.example.spotifyclone.network

data class ResetPasswordRequest(val reset_token: String, val new_password: String)

/*
 * Holds a success flag and a message returned for a password reset.
 */
package com.example.spotifyclone.network

data class ResetPasswordResponse(val success: Boolean, val message: String)

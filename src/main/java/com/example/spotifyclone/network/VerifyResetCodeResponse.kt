/*
 * Holds a required success flag; the other four fields are nullable and default to null if not
 * passed.
 */
package com.example.spotifyclone.network

data class VerifyResetCodeResponse(
    val success: Boolean,
    val reset_token: String? = null,
    val masked_email: String? = null,
    val username: String? = null,
    val message: String? = null
)

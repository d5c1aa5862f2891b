/*
 * Pairs an identifier with a code; both fields are required and have no defaults.
 */
package com.example.spotifyclone.network

data class VerifyResetCodeRequest(
    val identifier: String,
    val code: String
)

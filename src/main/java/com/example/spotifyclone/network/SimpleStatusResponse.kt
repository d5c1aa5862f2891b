/*
 * Carries a success flag that defaults to true and an optional message that defaults to null.
 */
package com.example.spotifyclone.network

data class SimpleStatusResponse(
    val success: Boolean = true,
    val message: String? = null
)

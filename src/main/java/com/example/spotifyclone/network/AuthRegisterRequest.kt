/*
 * Requires username and password; email, display_name and device_id default to empty strings.
 */
package com.example.spotifyclone.network

data class AuthRegisterRequest(
    val username: String,
    val password: String,
    val email: String = "",
    val display_name: String = "",
    val device_id: String = ""
)

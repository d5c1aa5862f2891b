/*
 * Holds a login username and password, plus a device_id that defaults to empty.
 */
package com.example.spotifyclone.network

data class AuthLoginRequest(
    val username: String,
    val password: String,
    val device_id: String = ""
)

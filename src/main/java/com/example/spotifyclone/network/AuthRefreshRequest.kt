/*
 * Holds a refresh_token and a device_id that defaults to empty.
 */
package com.example.spotifyclone.network

data class AuthRefreshRequest(
    val refresh_token: String,
    val device_id: String = ""
)

/*
 * Pairs a login ticket with a code; device_id can be left out when constructing it.
 */
package com.example.spotifyclone.network

data class VerifyLoginRequest(
    val login_ticket: String,
    val code: String,
    val device_id: String = ""
)

/*
 * Pairs a username with a code; device_id can be left out when constructing it.
 */
package com.example.spotifyclone.network

data class VerifyRegistrationRequest(
    val username: String,
    val code: String,
    val device_id: String = ""
)

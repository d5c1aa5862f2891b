/*
 * Holds a success flag and a message returned when a login code is resent.
 */
package com.example.spotifyclone.network

data class ResendLoginCodeResponse(val success: Boolean, val message: String)

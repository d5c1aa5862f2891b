/*
 * Holds a success flag and a message returned when a registration code is resent.
 */
package com.example.spotifyclone.network

data class ResendRegistrationCodeResponse(val success: Boolean, val message: String)

/*
 * Carries only the username for a request to resend a registration code.
 */
package com.example.spotifyclone.network

data class ResendRegistrationCodeRequest(val username: String)

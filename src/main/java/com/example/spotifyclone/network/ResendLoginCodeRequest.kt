/*
 * Carries only the login ticket for a request to resend a login code.
 */
package com.example.spotifyclone.network

data class ResendLoginCodeRequest(val login_ticket: String)

/*
 * Result of redeeming a license code: a success flag plus a message.
 */
package com.example.spotifyclone.network

data class LicenseRedeemResponse(
    val success: Boolean,
    val message: String
)

package com.example.spotifyclone.network

// Petición de canje de un código de licencia para un device_id.
data class LicenseRedeemRequest(
    val code: String,
    val device_id: String
)

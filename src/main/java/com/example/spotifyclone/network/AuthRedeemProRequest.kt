/*
 * Wraps a single required code string for the Pro redeem request.
 */
package com.example.spotifyclone.network

data class AuthRedeemProRequest(
    val code: String
)

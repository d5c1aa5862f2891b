/*
 * Describes an account profile; every field has a default, so it can be built with no arguments.
 */
package com.example.spotifyclone.network

data class AuthUser(
    val id: String = "",
    val username: String = "",
    val email: String? = "",
    val account_tier: String = "free",
    val license_code: String? = null,
    val display_name: String? = null,
    val avatar_url: String? = null,
    val bio: String? = null,
)

package com.example.spotifyclone.model

/**
 * Rappresenta il profilo dell'account utente.
 */
data class UserProfile(
    val id: String = "user_default",
    val name: String = "",
    val avatarUrl: String = "",
    val plan: String = "Profilo Sonora",
    val bio: String = ""
)

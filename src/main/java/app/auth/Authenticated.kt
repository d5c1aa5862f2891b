package app.auth

import com.example.spotifyclone.network.AuthUser

/**
 * AuthState variant holding the signed-in user plus onboarding and session-expired flags (expired but kept while offline).
 */
data class Authenticated(
    val user: AuthUser,
    val onboardingCompleted: Boolean,
    val isSessionExpired: Boolean
) : AuthState

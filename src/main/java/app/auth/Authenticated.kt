package app.auth

import com.example.spotifyclone.network.AuthUser

/**
 * AuthState variant holding the signed-in user plus onboarding and offline flags.
 */
data class Authenticated(
    val user: AuthUser,
    val onboardingCompleted: Boolean,
    val isOffline: Boolean
) : AuthState

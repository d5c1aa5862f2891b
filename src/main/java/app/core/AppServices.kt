// The app-wide services that code outside a screen follows (the sign-in session's events).
package app.core

import app.auth.AuthRepository
import app.auth.AuthState
import kotlinx.coroutines.flow.StateFlow

object AppServices {
    /** The sign-in session's state as it changes (signed in, signed out, loading), from [AuthRepository]. */
    val sessionEvents: StateFlow<AuthState> get() = AuthRepository.authStateFlow
}

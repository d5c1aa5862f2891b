package app.auth

/**
 * Where the account session stands: still being read at start, signed in ([Authenticated]),
 * signed out, or expired with the last username kept ([SessionExpired]).
 */
sealed interface AuthState {
    data object Loading : AuthState
    data object Unauthenticated : AuthState
}

package app.auth

/** The sign-in session as the home feed reads it: [isLoading] while the stored session is checked. */
object AuthSession {
    val isLoading: Loading = Loading

    object Loading {
        val value: Boolean get() = AuthRepository.authStateFlow.value is AuthState.Loading
    }
}

val AuthRepository.session: AuthSession get() = AuthSession

package app.auth

/** The signed-out state under the name the profile sync tests for ([AuthState.Unauthenticated]). */
typealias SignedOut = AuthState.Unauthenticated

package app.auth

/**
 * Outcome of renewing the access token with the refresh token: renewed, refused by the server
 * (the session is over), or not reached ([NetworkError], the session is kept).
 */
sealed interface RefreshResult {
    data object Success : RefreshResult
    data object Expired : RefreshResult
}

/** The same outcome under the name the WebSocket client and [NetworkError] give it. */
typealias AuthResult = RefreshResult

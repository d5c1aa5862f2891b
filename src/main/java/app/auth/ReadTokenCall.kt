package app.auth

/**
 * Returns the refreshed access token only on RefreshResult.Success; any other result gives null.
 */
suspend fun readTokenCall(token: String): String? {
    val result = AuthRepository.refreshAccessToken(token)
    return if (result is RefreshResult.Success) AuthRepository.accessToken.value else null
}

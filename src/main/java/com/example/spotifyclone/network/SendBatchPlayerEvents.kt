package com.example.spotifyclone.network

/**
 * Sends player events in batch, prefixing the token with "Bearer " when it lacks it.
 */
suspend fun YTMusicApi.sendBatchPlayerEvents(
    bearerToken: String?,
    deviceId: String?,
    events: List<PlayerEventItem>
): PlayerBatchEventsResponse {
    // A null or blank token sends no authorization. "abc" becomes "Bearer abc", and an already
    // prefixed token is kept as is.
    val authorization = bearerToken
        ?.takeIf { it.isNotBlank() }
        ?.let { if (!it.startsWith("Bearer ")) "Bearer $it" else it }
    return sendBatchPlayerEvents(authorization, deviceId, PlayerBatchEventsRequest(events))
}

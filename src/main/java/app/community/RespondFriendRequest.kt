/*
 * Answers a friend request with the given action, sending the token with a Bearer prefix and a
 * FriendRespondPayload.
 */
package app.community

import com.example.spotifyclone.model.FriendRespondPayload
import com.example.spotifyclone.network.YTMusicApi

internal class RespondFriendRequest(
    private val token: String,
    private val userId: Long?,
    private val username: String,
    private val action: String,
) {
    /**
     * The payload's requestId is filled from userId and its friendId from username.
     */
    suspend operator fun YTMusicApi.invoke() =
        respondFriendRequest(
            "Bearer $token",
            FriendRespondPayload(requestId = userId, friendId = username, action = action),
        )
}

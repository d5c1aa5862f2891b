/*
 * Sends a friend request to a user, passing the token with a Bearer prefix and the user id in a
 * FriendRequestPayload.
 */
package app.community

import com.example.spotifyclone.model.FriendRequestPayload
import com.example.spotifyclone.network.YTMusicApi

internal class SendFriendRequest(private val token: String, private val userId: String) {
    suspend operator fun YTMusicApi.invoke() = sendFriendRequest("Bearer $token", FriendRequestPayload(userId))
}

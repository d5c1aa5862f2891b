/*
 * Fetches friend requests for the token, sending it with a Bearer prefix.
 */
package app.community

import com.example.spotifyclone.network.YTMusicApi

internal class FriendRequestsFetcher(private val token: String) {
    suspend operator fun YTMusicApi.invoke() = getFriendRequests("Bearer $token")
}

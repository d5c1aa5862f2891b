/*
 * Fetches the friend list for the token, sending it with a Bearer prefix.
 */
package app.community

import com.example.spotifyclone.network.YTMusicApi

internal class FriendsFetcher(private val token: String) {
    suspend operator fun YTMusicApi.invoke() = getFriends("Bearer $token")
}

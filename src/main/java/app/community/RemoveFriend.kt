/*
 * Removes the given friend, sending the token with a Bearer prefix and the friend id.
 */
package app.community

import com.example.spotifyclone.network.YTMusicApi

internal class RemoveFriend(private val token: String, private val friendId: String) {
    suspend operator fun YTMusicApi.invoke() = removeFriend("Bearer $token", friendId)
}

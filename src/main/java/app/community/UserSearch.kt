/*
 * Searches users for the query without a token and returns only the response's users list.
 */
package app.community

import com.example.spotifyclone.network.YTMusicApi

internal class UserSearch(private val query: String) {
    suspend operator fun YTMusicApi.invoke() = searchUsers(query, 25).users
}

/*
 * Fetches pending party invitations for the token, sending it with a Bearer prefix.
 */
package app.community

import com.example.spotifyclone.network.YTMusicApi

internal class PendingPartyInvitesFetcher(private val token: String) {
    suspend operator fun YTMusicApi.invoke() = getPendingPartyInvitations("Bearer $token")
}

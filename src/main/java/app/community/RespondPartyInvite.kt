/*
 * Answers a party invitation, sending the token with a Bearer prefix, the party id, and the action
 * wrapped in a RespondPartyInviteRequest.
 */
package app.community

import com.example.spotifyclone.model.RespondPartyInviteRequest
import com.example.spotifyclone.network.YTMusicApi

internal class RespondPartyInvite(private val token: String, private val partyId: String, private val action: String) {
    suspend operator fun YTMusicApi.invoke() =
        respondPartyInvitation("Bearer $token", partyId, RespondPartyInviteRequest(action))
}

/*
 * Invites a user to a party, passing the token with a Bearer prefix and both ids together in a
 * SendPartyInviteRequest.
 */
package app.community

import com.example.spotifyclone.model.SendPartyInviteRequest
import com.example.spotifyclone.network.YTMusicApi

internal class SendPartyInvite(private val token: String, private val partyId: String, private val userId: String) {
    suspend operator fun YTMusicApi.invoke() = sendPartyInvitation("Bearer $token", SendPartyInviteRequest(partyId, userId))
}

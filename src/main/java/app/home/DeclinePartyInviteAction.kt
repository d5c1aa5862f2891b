/*
 * Declines a party invite by sending the decline answer for its id, and the result is not
 * examined.
 */
package app.home

import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.PartyInviteNotification

class DeclinePartyInviteAction(
    private val viewModel: MainViewModel,
    private val notification: PartyInviteNotification
) {
    suspend operator fun invoke() {
        viewModel.respondToPartyInvite(notification.id, "decline")
    }
}

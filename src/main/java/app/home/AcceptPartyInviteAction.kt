/*
 * Accepts a party invite and, when the response yields a non-blank room id, joins that party under
 * the profile's name and opens the party route. The top-level function wraps the same steps as a
 * suspend block for a coroutine launch.
 */
package app.home

import app.viewmodel.MainViewModel
import app.bootstrap.MultiActionFunction
import app.dispatch2.AppNavigator
import app.dispatch2.navigateWithOptions
import com.example.spotifyclone.model.PartyInviteNotification
import com.example.spotifyclone.model.UserProfile

class AcceptPartyInviteAction(
    private val viewModel: MainViewModel,
    private val notification: PartyInviteNotification,
    private val navigator: AppNavigator
) {
    suspend operator fun invoke() {
        // A failed response skips the block, so no join or navigation happens.
        viewModel.respondToPartyInvite(notification.id, "accept").onSuccess { roomId ->
            if (!roomId.isNullOrBlank()) {
                val profile = viewModel.profileStore.profile.value as UserProfile
                // A blank name is replaced by a fixed guest label.
                val displayName = profile.name.ifBlank { "Ospite" }
                viewModel.partyState().coordinator.joinParty(roomId, displayName)
                navigator.navigateWithOptions(MultiActionFunction(25), "party")
            }
        }
    }
}

/** [AcceptPartyInviteAction] as the block a launch runs. */
fun AcceptPartyInviteAction(
    viewModel: MainViewModel,
    notification: PartyInviteNotification,
    navigator: AppNavigator,
    continuation: kotlin.coroutines.Continuation<*>?,
): suspend (kotlinx.coroutines.CoroutineScope) -> Unit = { AcceptPartyInviteAction(viewModel, notification, navigator).invoke() }

// The step that follows a party started for a friend (PartyScreenLambda 8): the friend's invitation.
package app.party

import app.viewmodel.MainViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Waits until the room just created is connected, then invites [friendId] to it by its code
 * (CommunityRepository.sendPartyInvite, whose message the community screen shows). The third
 * argument is the unused continuation of the compiled block's constructor.
 */
fun DelayedAutoConnect(
    viewModel: MainViewModel,
    friendId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    val room = viewModel.partyCoordinator.partyState.first { it.isConnected && it.roomCode.isNotBlank() }
    viewModel.community.sendPartyInvite(room.roomCode, friendId)
}

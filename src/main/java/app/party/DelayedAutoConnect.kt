// The step that follows a party started for a friend (PartyScreenLambda 8): the friend's invitation.
package app.party

import app.ui.delayedActionCoroutine
import app.viewmodel.MainViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The first commit's delayedActionCoroutine as the block a launch runs: it waits for the room just
 * created to connect, then invites [friendId] to it by its code. The third argument is the unused
 * continuation of the compiled block's constructor.
 */
fun DelayedAutoConnect(
    viewModel: MainViewModel,
    friendId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = { delayedActionCoroutine(viewModel, friendId) }

package app.party

import app.dispatch2.AppNavigator
import app.home.AcceptPartyInviteAction
import app.home.DeclinePartyInviteAction
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.PartyInviteNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The invite banner's accept: answers [notification] and, once joined, opens the party. */
class InviteNavigateAction(
    private val notification: PartyInviteNotification?,
    private val scope: CoroutineScope,
    private val viewModel: MainViewModel,
    private val navigator: AppNavigator,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val invite = notification ?: return
        scope.launch { AcceptPartyInviteAction(viewModel, invite, navigator)() }
    }
}

/** The invite banner's decline: answers [notification] with no. */
class InviteAction(
    private val notification: PartyInviteNotification?,
    private val scope: CoroutineScope,
    private val viewModel: MainViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val invite = notification ?: return
        scope.launch { DeclinePartyInviteAction(viewModel, invite)() }
    }
}

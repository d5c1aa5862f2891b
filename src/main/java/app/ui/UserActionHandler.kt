/*
 * Launches a coroutine per string received: kind 0 follows that user, any other kind adds a
 * friend.
 */
package app.ui

import app.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UserActionHandler(private val scope: CoroutineScope, private val vm: MainViewModel, private val kind: Int) :
  Function1<String, Unit> {
  override fun invoke(p1: String) {
    when (kind) {
      0 -> {
        scope.launch { vm.followUser(p1) }
      }
      else -> scope.launch { vm.addFriend(p1) }
    }
  }
}

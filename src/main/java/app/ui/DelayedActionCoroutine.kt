package app.ui

import app.constraints.PartyStateRequest
import app.viewmodel.MainViewModel
import app.viewmodel.services
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

// Waits up to 6 seconds for the party's room code, then joins that room
suspend fun delayedActionCoroutine(vm: MainViewModel, name: String) {
  // Only the first emitted state is read; a timeout yields null.
  val roomId = withTimeoutOrNull(6000L) { PartyStateRequest(6, vm.services().party.partyState).first().roomCode }
  // A null or blank code means no join is attempted.
  if (roomId == null || roomId.isBlank()) {
    return
  }
  vm.joinRoom(roomId, name)
}

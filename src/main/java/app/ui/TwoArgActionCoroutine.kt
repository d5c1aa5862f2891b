package app.ui

import app.viewmodel.MainViewModel

/**
 * Suspends until joinRoom returns; code comes first, then name.
 */
suspend fun twoArgActionCoroutine(vm: MainViewModel, code: String, name: String) {
  vm.joinRoom(code, name)
}

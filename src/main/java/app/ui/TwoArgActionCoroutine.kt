package app.ui

import app.viewmodel.MainViewModel

/**
 * Joins the party room through the view model's party state; code comes first, then name.
 */
suspend fun twoArgActionCoroutine(vm: MainViewModel, code: String, name: String) {
  vm.partyState().joinParty(code, name)
}

/*
 * Passes the friend id and both texts unchanged to the view model's sendMessage.
 */
package app.ui

import app.viewmodel.MainViewModel

suspend fun messageActionCoroutine(vm: MainViewModel, friendId: Long?, text: String, text2: String) {
  vm.sendMessage(friendId, text, text2)
}

package app.ui

import app.viewmodel.MainViewModel

/** [messageActionCoroutine] as the job object LibraryActionHandler 1 builds and runs. */
class MessageActionCoroutine(
    private val vm: MainViewModel,
    private val friendId: Long?,
    private val itemType: String?,
    private val itemId: String,
) {
    suspend fun invoke() = messageActionCoroutine(vm, friendId, itemType as String, itemId)
}

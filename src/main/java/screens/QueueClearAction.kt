package screens

import kotlinx.coroutines.flow.MutableStateFlow

/** The action that empties [controller]'s list and tells its listeners (TaskRunner kind 23). */
class QueueClearAction(val controller: Controller) {
    /** A list of items with the callbacks run when it is cleared and when it changes. */
    class Controller(
        val items: MutableStateFlow<List<Any?>>,
        val onCleared: (() -> Unit)? = null,
        val onItemsChanged: ((List<Any?>) -> Unit)? = null,
    )
}

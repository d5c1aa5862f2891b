package app.queue

import kotlinx.coroutines.flow.MutableStateFlow

/** The queue screen's selection: ids of the queued tracks the user has picked. */
class QueueCoordinator {
    val selectedIds = MutableStateFlow<Set<String>>(emptySet())

    /** Makes [selection] the picked tracks; null clears the selection. */
    fun publish(selection: Set<String>?) {
        selectedIds.value = selection ?: emptySet()
    }
}

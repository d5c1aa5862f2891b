/*
 * Moves one upcoming track inside the player's queue, given indices from the app's play queue, and
 * then rebuilds that queue around the current track. The function converts the indices into
 * offsets after the current track and then into player positions. If either position falls outside
 * the player's queue, every player item after the current one is removed instead of moved.
 */
package app.viewmodel

/**
 * Sposta un brano della coda nel player; se gli indici non sono validi, tronca la coda del player
 * dopo il brano corrente.
 */
internal fun advanceQueueJob(viewModel: MainViewModel, fromIndex: Int, toIndex: Int) {
    val p = viewModel.player ?: return
    val currentIndex = p.currentIndex

    if (currentIndex == -1) return

    val queue = viewModel.playQueue.queueFlow.value
    val currentTrack = viewModel.currentTrack.value
    val queueIndex = queue.indexOfFirst { it.id == currentTrack?.id }
    // Offsets count from the item after the current track. With the current track at queue index
    // 3, fromIndex 5 gives fromRel 1. If the current track is not in the queue, the index is used
    // as the offset.
    val fromRel = if (queueIndex >= 0) fromIndex - (queueIndex + 1) else fromIndex
    val toRel = if (queueIndex >= 0) toIndex - (queueIndex + 1) else toIndex

    val metaCurrent = currentIndex + 1
    // With player currentIndex 0 and fromRel 1, physicalFrom is 2.
    val physicalFrom = metaCurrent + fromRel
    val physicalTo = metaCurrent + toRel

    if (physicalFrom < 0 || physicalFrom >= p.queueSize || physicalTo < 0 || physicalTo >= p.queueSize) {
        val targetIndex = metaCurrent
        // Skipped when the current item is already the last one, so there is nothing after it to
        // remove.
        if (targetIndex < p.queueSize) {
            p.removeItems(metaCurrent, p.queueSize)
        }
        currentTrack?.let { viewModel.rebuildQueue(it, queue) }
        return
    }

    p.moveItem(physicalFrom, physicalTo)

    currentTrack?.let { viewModel.rebuildQueue(it, queue) }
}

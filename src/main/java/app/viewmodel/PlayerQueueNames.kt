package app.viewmodel

import androidx.media3.common.Player

// The player's queue under the names the queue jobs use.

/** Index of the current item (C.INDEX_UNSET, -1, when there is none). */
internal val Player.currentIndex: Int get() = currentMediaItemIndex

/** Number of items in the player. */
internal val Player.queueSize: Int get() = mediaItemCount

/** Removes the items from [fromIndex] (inclusive) to [toIndex] (exclusive). */
internal fun Player.removeItems(fromIndex: Int, toIndex: Int) = removeMediaItems(fromIndex, toIndex)

/** Moves the item at [fromIndex] to [toIndex]. */
internal fun Player.moveItem(fromIndex: Int, toIndex: Int) = moveMediaItem(fromIndex, toIndex)

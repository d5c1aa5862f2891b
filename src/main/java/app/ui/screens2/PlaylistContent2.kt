/*
 * Emits one lazy-list row per element of items, each drawn by LyricLineItem2 with the same shared
 * settings, callbacks and states. The class is itself a function over LazyListScope, so an
 * instance can be passed wherever a LazyColumn content lambda is expected, and every field is
 * forwarded unchanged to each row.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import app.ui.screens2.LyricLineItem2

/**
 * Holds only row-independent inputs; the one selectedItem MutableState instance is handed to every
 * row, so any row that changes it changes it for all of them.
 */
class PlaylistContent2(

    private val items: List<Any>,

    private val showEmpty: Boolean,

    private val trackItems: List<Any>,

    private val isSelectable: Boolean,

    private val selectedKey: Long,

    private val spacing: Float,

    private val onItemClick: (Any) -> Unit,

    private val brush: b1.a_2,

    private val onItemLongClick: (Any) -> Unit,

    private val onItemMore: (Any) -> Unit,

    private val scrollState: androidx.compose.runtime.State<Any>,

    private val selectedItem: androidx.compose.runtime.MutableState<Any?>

) : ((LazyListScope) -> Unit) {
        /**
         * Only items is iterated; trackItems is passed whole to each row, not indexed alongside
         * it. For items [a, b, a] the keys become "0:" plus a's hash, "1:" plus b's hash and "2:"
         * plus a's hash again.
         */
        override operator fun invoke(scope: LazyListScope): Unit {
            // The key combines the row position with item.hashCode(). Lazy list keys must be unique,
            // and the position keeps them unique even for equal items or hash collisions.
            scope.itemsIndexed(items, key = { index, item -> "$index:${item.hashCode()}" }) { _, item ->
                                        app.ui.screens2.LyricLineItem2(
                                            item = item,
                                            showEmpty = showEmpty,
                                            trackItems = trackItems,
                                            isSelectable = isSelectable,
                                            selectedKey = selectedKey,
                                            spacing = spacing,
                                            onItemClick = onItemClick,
                                            brush = brush,
                                            onItemLongClick = onItemLongClick,
                                            onItemMore = onItemMore,
                                            scrollState = scrollState,
                                            selectedItem = selectedItem
                                        )
                                    }
        }
}

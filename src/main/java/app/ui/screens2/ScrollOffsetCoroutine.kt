/*
 * Scrolls a lazy list, with animation, to the item index held in a state, when run as a suspending
 * block in a coroutine scope.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/** CacheDialogAction's scroll: [listState] scrolls to the item whose index [targetState] holds. */
class ScrollOffsetCoroutine(
    val listState: LazyListState,
    val targetState: State<*>,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state's value must be a Number; a negative index is clamped, so -3 scrolls to the
        // first item.
        val index = (targetState.value as Number).toInt().coerceAtLeast(0)
        listState.animateScrollToItem(index)
    }
}

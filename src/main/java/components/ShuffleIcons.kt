// The drag handle as TrackSwipeContent names it: the reorderable library's draggableHandle of the row's item scope.
package components

import androidx.compose.ui.Modifier
import sh.calvin.reorderable.ReorderableCollectionItemScope

object ShuffleIcons {
    /**
     * [modifier] made the drag handle of [scope]'s item: [onRemoveFromHistory] gets the drag's start
     * position (a boxed Offset), [onAttach] runs when the drag stops.
     */
    @Suppress("UNCHECKED_CAST")
    fun dragHandle(scope: ReorderableCollectionItemScope, modifier: Modifier, onAttach: Function0<*>, onRemoveFromHistory: Function1<*, *>): Modifier =
        with(scope) {
            modifier.draggableHandle(
                onDragStarted = { (onRemoveFromHistory as (Any?) -> Any?).invoke(it) },
                onDragStopped = { onAttach.invoke() },
            )
        }
}

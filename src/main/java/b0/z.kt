@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package b0

import androidx.compose.foundation.gestures.AnchoredDraggableState

/** AnchoredDraggableState */
typealias z = AnchoredDraggableState<*>

/** AnchoredDraggableState.requireOffset() (throws before the anchors are set) */
fun AnchoredDraggableState<*>.f(): Float = requireOffset()

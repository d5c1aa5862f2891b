@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.ui.screens2


import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo

/**
 * Moves a two-anchor draggable state back to its rest position.
 *
 * When the state has settled at anchor 1, [onStart] is called and the state animates back to anchor 0.
 *
 * @param onStart Called before animating back to anchor 0
 */
private suspend fun AnchoredDraggableState<Int>.snapToggle(onStart: () -> Unit) {
    // Any other anchor is left alone, so onStart runs only when a return animation to 0 actually
    // starts.
    if (currentValue == 1) {
        onStart()
        animateTo(0)
    }
}

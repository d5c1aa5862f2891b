/*
 * Scrolls a list once to its selected playlist, skipping while disabled, while dragging, when
 * already done, or when out of range.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.spotifyclone.model.Playlist

suspend fun ScrollToSelectedItem(
    autoScrollEnabled: Boolean,
    isDragging: Boolean,
    playlists: List<Playlist>,
    gridState: LazyListState,
    hasScrolled: MutableState<Boolean>,
    selectedIndex: State<Int>
) {
    if (!autoScrollEnabled || isDragging || hasScrolled.value) return
    val size = playlists.size
    val index = selectedIndex.value
    if (index < 0 || index >= size) return
    
    // Keep the selected item about 30% below the top of the viewport.
    val viewportHeight = gridState.layoutInfo.viewportEndOffset - gridState.layoutInfo.viewportStartOffset
    // For example, a 1000 px viewport gives an offset of 300; before layout the viewport height is
    // 0, so a fixed 200 is used.
    val headerHeight = if (viewportHeight > 0) (viewportHeight * 0.3f).toInt() else 200
    gridState.scrollToItem(selectedIndex.value, -headerHeight)
    // Setting the flag afterwards makes later calls return early, so the user's own scrolling is
    // not overridden.
    hasScrolled.value = true
}

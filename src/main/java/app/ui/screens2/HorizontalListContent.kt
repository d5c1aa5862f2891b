/*
 * Emits one lazy-list item per track, each drawing a single-track TrackItemContent that shares the
 * same selection flag, title and click handler.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.example.spotifyclone.model.Track

class HorizontalListContent(
    private val items: List<Track>,
    private val isSelected: Boolean,
    private val title: String,
    private val onItemClick: (Track) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazy: LazyListScope) {
        // Track ids must be unique here, because keys in a lazy list may not repeat.
        lazy.items(
            items = items,
            key = { it.id },
            contentType = { "track" }
        ) { track ->
            TrackItemContent(listOf(track), isSelected, title, onItemClick)(this, 0)
        }
    }
}

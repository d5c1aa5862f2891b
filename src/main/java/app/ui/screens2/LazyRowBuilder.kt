/*
 * Supplies playlist rows to a lazy list. An instance is itself a LazyListScope content function,
 * so it can be passed where a row expects its content. Each call emits one keyed item per
 * playlist, rendered through PlaylistItemContent. The two public constructors pick the variant
 * only by parameter order, and all state and callbacks are captured at construction and read on
 * every invocation.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Playlist

// Holds the content of two different LazyRows; variant selects which one.
class LazyRowBuilder private constructor(
    private val variant: Int,
    private val items: List<Playlist>,
    private val viewModel: MainViewModel,
    private val isEnabled: Boolean,
    private val onPlaylistClick: (Playlist) -> Unit,
    private val openModalPlaylistId: MutableState<Int?>,
) : (LazyListScope) -> Unit {

    /**
     * The constructor with viewModel second selects variant 1; it differs from the other only in
     * argument order.
     */
    constructor(
        items: List<Playlist>,
        viewModel: MainViewModel,
        isEnabled: Boolean,
        onPlaylistClick: (Playlist) -> Unit,
        openModalPlaylistId: MutableState<Int?>,
    ) : this(1, items, viewModel, isEnabled, onPlaylistClick, openModalPlaylistId)

    /**
     * The constructor with isEnabled and onPlaylistClick before viewModel selects variant 0.
     */
    constructor(
        items: List<Playlist>,
        isEnabled: Boolean,
        onPlaylistClick: (Playlist) -> Unit,
        viewModel: MainViewModel,
        openModalPlaylistId: MutableState<Int?>,
    ) : this(0, items, viewModel, isEnabled, onPlaylistClick, openModalPlaylistId)

    /**
     * Inside scope.run the bare name items resolves to the LazyListScope function, so the property
     * is reached through this@LazyRowBuilder.
     */
    override fun invoke(scope: LazyListScope) = scope.run {
        when (variant) {
            // Keys are playlist ids, so ids must be unique within the list; the constant
            // contentType lets every item reuse the same composition slots.
            0 -> items (
                    count = this@LazyRowBuilder.items.size,
                    key = { i -> this@LazyRowBuilder.items[i].id },
                    contentType = { "library_media_playlist" },
                    itemContent = { i ->
                        PlaylistItemContent(
                            playlist = this@LazyRowBuilder.items[i],
                            viewModel = this@LazyRowBuilder.viewModel,
                            isEnabled = this@LazyRowBuilder.isEnabled,
                            onPlaylistClick = this@LazyRowBuilder.onPlaylistClick,
                            openModalPlaylistId = this@LazyRowBuilder.openModalPlaylistId,
                        )
                    }
                )
            else -> items (
                    count = this@LazyRowBuilder.items.size,
                    key = { i -> this@LazyRowBuilder.items[i].id },
                    contentType = { "library_media_playlist" },
                    itemContent = { i ->
                        PlaylistItemContent(
                            playlist = this@LazyRowBuilder.items[i],
                            viewModel = this@LazyRowBuilder.viewModel,
                            isEnabled = this@LazyRowBuilder.isEnabled,
                            onPlaylistClick = this@LazyRowBuilder.onPlaylistClick,
                            openModalPlaylistId = this@LazyRowBuilder.openModalPlaylistId,
                        )
                    }
                )
        }
    }
}

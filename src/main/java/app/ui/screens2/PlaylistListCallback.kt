package app.ui.screens2

import com.example.spotifyclone.model.Playlist

/**
 * A tap on one card of a library grid row (PlaylistListContent): hands the row's playlist in
 * [slot] (0 the first card, 1 the second) to [onSelect], which opens it.
 */
class PlaylistListCallback(
    val slot: Int,
    val onSelect: (Any?) -> Unit,
    val row: List<Playlist>,
) : () -> Unit {
    override fun invoke() {
        onSelect(row[slot])
    }
}

/*
 * Takes a playlist selection result, casts it according to mode, passes it to callback1 and
 * updates showDialog.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableState
import com.example.spotifyclone.model.Playlist

class PlaylistSelectHandler(
    val callback1: (Any?) -> Unit,
    val showDialog: MutableState<Any?>,
    val mode: Int,
) : Function1<Any?, Unit> {

    override fun invoke(playlistSelectionResult: Any?) {
        // Modes 0 and 1 expect a String, store it in showDialog, then call back. Other modes
        // expect a Playlist, call back first, then set showDialog to false. A result of the wrong
        // type throws ClassCastException.
        when (this.mode) {
            0, 1 -> {
                val str = playlistSelectionResult as String
                showDialog.value = str
                callback1(str)
            }
            else -> {
                val playlist = playlistSelectionResult as Playlist
                callback1(playlist)
                showDialog.value = false
            }
        }
    }

}

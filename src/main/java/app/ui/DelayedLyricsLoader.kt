/*
 * If the lyrics list is non-empty, waits 300 ms, then passes the list as read after the wait to
 * showLyrics with 2.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.viewmodel.MainViewModel
import kotlinx.coroutines.delay

internal class DelayedLyricsLoader(
    private val lyricsState: MutableState<List<Any>>,
    private val viewModel: MainViewModel
) {
    suspend fun run() {
        if (lyricsState.value.isNotEmpty()) {
            delay(300L)
            viewModel.showLyrics(lyricsState.value, 2)
        }
    }
}

/*
 * Stops DLNA playback on the IO dispatcher and uses the millisecond value that call returns as the
 * start position for playing the track on the local player.
 */
package app.viewmodel

import app.dlna.StopPlayback
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("unused")
internal suspend fun savePositionCoroutine(viewModel: MainViewModel, track: Track?) {
    val dlnaManager = viewModel.dlnaManager
    val timeMs = withContext(Dispatchers.IO) { StopPlayback(dlnaManager)() }
    viewModel.playbackActive.value = false
    viewModel.stopSignal.tryEmit(null)
    // With no track, no player or no resolvable stream URL, the function returns after marking
    // playback inactive, so nothing plays locally.
    track ?: return
    val audioPlayer = viewModel.player ?: return
    val url = viewModel.resolveStreamUrl(track, false) ?: return
    val item = viewModel.buildMediaItem(url, track)
    audioPlayer.setMediaItem(item, timeMs)
    audioPlayer.prepare()
    audioPlayer.play()
    // The loading flag is raised only after play() has been called.
    viewModel.loadingFlag.value = true
}

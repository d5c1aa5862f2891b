/*
 * Resolves a stream URL for a track, hands it to the DLNA controller, and on success switches the
 * view model into casting mode. Each failure posts a user-facing error event and leaves the cast
 * state unchanged.
 */
package app.viewmodel

import android.util.Log
import app.dlna.DlnaDevice
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext

/**
 * Invia il brano al dispositivo DLNA e aggiorna lo stato di casting.
 */
internal suspend fun dlnaCastJob(viewModel: MainViewModel, device: DlnaDevice, track: Track) {
    val url = viewModel.resolveStreamUrl(track)
    // A track with no reachable URL is never sent to the device.
    if (url == null) {
        Log.w("MusicViewModel", "DLNA cast: could not resolve stream URL for " + track.title)
        viewModel.errorEvents.post(track.title + ": il dispositivo non può raggiungere questa sorgente.")
        return
    }
    val ok = withContext(IO) {
        // The connection runs on the IO dispatcher.
        viewModel.dlnaController.connectToDevice(device, url, track.title)
    }
    if (ok) {
        viewModel.castingState.value = true
        viewModel.castDeviceEvents.post(device)
        // Sets the track's liked flag from the synced liked ids.
        viewModel.currentTrack.value = track.copy(isLiked = track.id in viewModel.sync.likedIds.value)
        viewModel.castPlaying.value = true
        // Position and duration start at zero until the device reports them.
        viewModel.castPosition.value = 0
        viewModel.castDuration.value = 0L
        // Clears the local active device, since playback is now on the DLNA device.
        viewModel.activeDevice = null
        viewModel.refreshState()
    } else {
        viewModel.errorEvents.post(track.title + ": invio al dispositivo DLNA non riuscito.")
    }
}

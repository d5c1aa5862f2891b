package o5

import app.dlna.DlnaDevice
import app.viewmodel.MainViewModel
import com.example.spotifyclone.network.NetworkClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * MainViewModel.connectToDevice's work: resolves the current track's stream and casts it to
 * [device] through the DLNA manager; the view model's connectionState tells whether that worked.
 * Without a current track nothing happens.
 */
fun startDeviceCast(scope: CoroutineScope, viewModel: MainViewModel, device: DlnaDevice): Job = scope.launch {
    val track = viewModel.currentTrack.value ?: return@launch
    val url = NetworkClient.resolveAudioSource(track)?.primaryUrl
    viewModel.connectionState.value = url != null && viewModel.dlnaManager.connectToDevice(device, url, track.title)
}

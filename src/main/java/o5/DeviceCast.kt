package o5

import app.dlna.DlnaDevice
import app.viewmodel.MainViewModel
import com.example.spotifyclone.network.NetworkClient
import com.yinnho.upnpcast.DLNACast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * MainViewModel.connectToDevice's work: finds [device] again on the network, resolves the current
 * track's stream and casts it there; the view model's connectionState tells whether that worked.
 * Without a current track nothing happens.
 */
fun startDeviceCast(scope: CoroutineScope, viewModel: MainViewModel, device: DlnaDevice): Job = scope.launch {
    val track = viewModel.currentTrack.value ?: return@launch
    val target = DLNACast.search(1500L).firstOrNull { it.id == device.id }
    val url = NetworkClient.resolveAudioSource(track)?.primaryUrl
    viewModel.connectionState.value = target != null && url != null && DLNACast.castToDevice(target, url, track.title)
}

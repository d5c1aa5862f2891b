package app.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.bootstrap.UpdateManager
import app.viewmodel.MainViewModel
import app.viewmodel.NetworkChangeCallback
import app.viewmodel.PlaybackCollector
import com.example.spotifyclone.update.AppUpdateInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Start-up work of the music view model: playback collection, network tracking,
 * library, DLNA and remote setup, then a delayed update check whose result is
 * published to [updateInfoState].
 */
suspend fun musicInitCoroutine(
    viewModel: MainViewModel,
    context: Context,
    updateInfoState: MutableState<AppUpdateInfo?>,
) {
    val appContext = context.applicationContext.applicationContext
    viewModel.appContext = appContext
    // Without an audio session controller no collector starts, but playback setup still runs.
    viewModel.audioSessionController()?.let { controller ->
        // Start a playback collector only if no previous one is still active
        if (viewModel.collectorJob?.isActive != true) {
            viewModel.collectorJob = viewModel.viewModelScope.launch {
                PlaybackCollector(controller, viewModel)
            }
        }
    }
    viewModel.initPlayback()

    // Track network connectivity — add listener once (guard against duplicate on re-call)
    if (viewModel.networkCallback == null) {
        val cm = appContext.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (cm != null) {
            fun updateNetworkAvailability() {
                val network = cm.activeNetwork
                val capabilities = network?.let { cm.getNetworkCapabilities(it) }
                // No active network or no capabilities counts as disconnected.
                val connected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                // Compares first so an unchanged value is not written again.
                if (viewModel.isNetworkAvailable.value != connected) {
                    viewModel.isNetworkAvailable.value = connected
                }
            }
            // Sets an initial value now, so it is known before any callback arrives.
            updateNetworkAvailability()
            try {
                val cb = NetworkChangeCallback(viewModel, ::updateNetworkAvailability)
                cm.registerDefaultNetworkCallback(cb)
                // Stored only after registration succeeds, so a failure leaves networkCallback
                // null and a later call tries again.
                viewModel.connectivityManager = cm
                viewModel.networkCallback = cb
            } catch (e: Exception) {
                Log.e("MusicViewModel", "Error registering network callback: ${e.message}")
            }
        }
    }
    // Runs after network tracking is set up, so library loading can read availability.
    viewModel.initLibrary()
    // Initialize DLNA cast (idempotent)
    viewModel.dlnaManager.initialize(appContext)
    viewModel.setupRemote(appContext)
    // 延迟检查更新
    kotlinx.coroutines.delay(2000)
    // 在IO线程检查更新
    val updateInfo = withContext(kotlinx.coroutines.Dispatchers.IO) {
        UpdateManager.checkForUpdatesIfNeeded()
    }
    // A null result means no update; the state keeps its previous value.
    if (updateInfo != null) {
        updateInfoState.value = updateInfo
    }
}

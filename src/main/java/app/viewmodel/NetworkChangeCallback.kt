/*
 * Handles connectivity callbacks by passing the network's capabilities, or null when it is lost,
 * to onNetworkChanged. On a newly available network it cancels pending network work, drops the
 * cached backend choice, calls onReconnected and reloads data.
 */
package app.viewmodel

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.example.spotifyclone.network.NetworkClient

/**
 * Network callback that resets connection state and reloads data
 * when network availability or capabilities change.
 */
class NetworkChangeCallback(
    private val viewModel: MainViewModel,
    private val onReconnected: () -> Unit,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // Jobs are cancelled before the list is cleared, so none keep running untracked when
        // reloadAfterNetwork starts fresh ones.
        viewModel.networkJobs.cancelAll()
        viewModel.networkJobs.clear()
        viewModel.connectJob?.cancel()
        viewModel.connectJob = null
        // Reset cached backend selection
        NetworkClient.invalidateBackendSelection()
        onReconnected()
        viewModel.reloadAfterNetwork()
    }

    override fun onLost(network: Network) {
        viewModel.networkJobs.cancelAll()
        viewModel.networkJobs.clear()
        viewModel.onNetworkChanged(null)
    }

    override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
        viewModel.onNetworkChanged(caps)
    }
}

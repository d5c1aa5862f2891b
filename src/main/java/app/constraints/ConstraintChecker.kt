// The network constraint of the app's background work (WorkManager's connectivity constraint), checked on demand.
package app.constraints

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.WorkInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Whether the network constraint holds: a connected, validated network, and an unmetered one with
 * [unmeteredOnly] (the Wi-Fi-only download setting). The last [NetworkState] read is kept; [check]
 * reads the network again when none was read yet or with forceRefresh.
 */
class ConstraintChecker(private val context: Context, private val unmeteredOnly: Boolean) {
    @Volatile
    var networkState: NetworkState? = null
        private set

    /** [ConstraintsMet], or [UnmetConstraint] with WorkManager's connectivity stop reason. */
    suspend fun check(forceRefresh: Boolean): ConstraintState {
        val state = networkState.takeIf { !forceRefresh }
            ?: withContext(Dispatchers.IO) { readNetworkState() }.also { networkState = it }
        val met = state.isConnected && state.isValidated && (!unmeteredOnly || !state.isMetered)
        return if (met) ConstraintsMet else UnmetConstraint(WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY)
    }

    private fun readNetworkState(): NetworkState {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val caps = connectivity?.activeNetwork?.let { connectivity.getNetworkCapabilities(it) }
        return NetworkState(
            caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true,
            caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true,
            connectivity?.isActiveNetworkMetered ?: true,
            caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING) == true,
        )
    }
}

/** The constraints hold (WorkManager's ConstraintsMet). */
object ConstraintsMet : ConstraintState()

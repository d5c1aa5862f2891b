/*
 * Maps a fixed integer index to one produced value, so a single class can serve as a zero-argument
 * factory for many unrelated dependencies. Each call to invoke evaluates its branch again:
 * branches that call a constructor give a new instance every time, and branches that read a
 * property give whatever it holds at that moment. The instance keeps no state besides its index.
 */
package app.viewmodel

import android.database.sqlite.SQLiteDatabase
import app.auth.AuthRepository
import android.graphics.Bitmap
import android.os.Build
import androidx.lifecycle.ViewModelStore
import app.bootstrap.MultiActionFunction
import app.factory.InitializerFactoryBuilder
import app.model.InitializedModel
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.RateLimitInterceptor
import com.example.spotifyclone.network.SonoraHttpClient
import com.example.spotifyclone.party.PartyCoordinator
import com.example.spotifyclone.widget.SonoraWidgetProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

@Suppress("unused")
internal class DependencyProvider(private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            // Indexes 0 and 1 share this branch and both read the flow's current value at call
            // time.
            0, 1 -> AuthRepository.accessTokenFlow.value
            2 -> {
                val widgetTrack = SonoraWidgetProvider.currentTrack
                // SupervisorJob keeps one failing child from cancelling its siblings; the scope's
                // coroutines run on the IO dispatcher.
                CoroutineScope(SupervisorJob() + Dispatchers.IO)
            }
            3 -> OkHttpClient()
            // Index 4 yields null, so callers must accept a null result.
            4 -> null
            5 -> ViewModelStore()
            6 -> {
                val builder = InitializerFactoryBuilder(6)
                val initializer = MultiActionFunction(14)
                // One initializer is registered for InitializedModel before build is called.
                builder.addInitializer(InitializedModel::class, initializer)
                builder.build()
            }
            7 -> BoundedCache<String, Bitmap>(120)
            8 -> true
            9 -> NetworkClient.createRemoteApi()
            10 -> NetworkClient.createLanApi()
            11 -> NetworkClient.createLocalApi()
            12 -> NetworkClient.createEmulatorApi()
            13 -> NetworkClient.createDeezerApi()
            14 -> NetworkClient.createITunesApi()
            15 -> NetworkClient.getLocalOkHttpClient()
            16 -> NetworkClient.createInvidiousApi()
            17 -> NetworkClient.createPipedApis()
            18 -> NetworkClient.syncOkHttpClient
            19 -> NetworkClient.importOkHttpClient
            20 -> NetworkClient.publicOkHttpClient
            // This is the wall-clock time at each call, not a value fixed when the provider was
            // made.
            21 -> System.currentTimeMillis()
            22 -> SonoraHttpClient.downloadClient
            23 -> SonoraHttpClient.playbackClient
            24 -> PartyCoordinator.alwaysTrue()
            25 -> PartyCoordinator.createEmptyCredentials()
            // Connects and reads give up after 8 s and writes after 12 s. The whole call,
            // redirects and retries included, gives up after 15 s. The pool keeps at most 4 idle
            // connections, each for up to 30 s.
            26 -> OkHttpClient.Builder()
                .connectTimeout(8000, TimeUnit.MILLISECONDS)
                .writeTimeout(12000, TimeUnit.MILLISECONDS)
                .readTimeout(8000, TimeUnit.MILLISECONDS)
                .callTimeout(15000, TimeUnit.MILLISECONDS)
                .connectionPool(okhttp3.ConnectionPool(4, 30, TimeUnit.SECONDS))
                .retryOnConnectionFailure(true)
                .followRedirects(true)
                .build()
            // The label is built from Build.MODEL on every call.
            27 -> "Android (${Build.MODEL})"
            // Index 28 never returns, because error throws IllegalStateException with this
            // message.
            28 -> error("CompositionLocal LocalSavedStateRegistryOwner not present")
            else -> runCatching {
                SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    .also { it.isAccessible = true }
            }.getOrNull()
        }
    }
}

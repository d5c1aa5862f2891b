/*
 * Keeps at most one ExoPlayer in playerHolder and builds it lazily under the object's lock. Media
 * is read through OkHttp, then through SmartAudioCache, and then through a router that decrypts
 * downloaded files. The renderers normalize loudness, and the load control is chosen from whether
 * the device is on cellular only. Loudness, route and spatializer state are initialised before the
 * player is built. release stops playback on the main thread, or posts the stop there, and deletes
 * the saved queue from preferences.
 */
package com.example.spotifyclone.playback

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import app.audio.AudioQuality
import app.util.ReleaseTask
import app.viewmodel.EqualizerUiState
import com.example.spotifyclone.network.NetworkClient
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object PlaybackPlayerManager {
    /** The manager itself, under the name the playback reset reaches it by. */
    val instance: PlaybackPlayerManager get() = this

    /**
     * The single player slot: getOrCreatePlayer returns whatever is here before building anything.
     */
    val playerHolder = MutableStateFlow<ExoPlayer?>(null)
    /**
     * The mutable flow is not kept anywhere, so this read-only view always holds ORIGINAL.
     */
    val audioQuality = MutableStateFlow(AudioQuality.ORIGINAL).asStateFlow()

    @Volatile
    private var contextRef: WeakReference<Context>? = null

    @Volatile
    private var released: Boolean = false

    @Volatile
    private var stateListener: EqualizerUiState? = null

    /**
     * The object lock makes two concurrent first callers build one player; the second sees the
     * filled holder and returns it.
     */
    @Synchronized
    fun getOrCreatePlayer(context: Context): ExoPlayer {
        playerHolder.value?.let { return it }

        // The string is the connectivity service name; if the cast or any later lookup yields
        // null, the device counts as not cellular.
        val cm = context.getSystemService("connectivity") as? ConnectivityManager
        val activeNetwork = cm?.activeNetwork
        val capabilities = activeNetwork?.let { cm?.getNetworkCapabilities(it) }
        // Cellular only when the network has cellular transport and neither Wi-Fi nor Ethernet; a
        // network reporting both cellular and Wi-Fi counts as not cellular.
        val isOnCellular = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == false
                && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == false

        // The network check runs only here, so the load control reflects the network at the moment
        // the player is built.
        val bandwidthListener = createAdaptiveBandwidthListener(isOnCellular)
        val upstreamFactory = OkHttpDataSource.Factory(NetworkClient.playbackOkHttpClient)
        // DefaultDataSource sends http(s) URIs to OkHttp and opens local file and content URIs
        // itself.
        val networkSource = DefaultDataSource.Factory(context.applicationContext, upstreamFactory)
        val cacheDataSource = SmartAudioCache.createCacheFactory(context.applicationContext, networkSource)
        // Each request builds a new cache-backed data source; a downloaded (.enc.sonora) file is read decrypted.
        val dataSourceFactory = DataSource.Factory { EncryptedRoutingDataSource(cacheDataSource.createDataSource(), EncryptedAudioDataSource()) }

        val mediaSourceFactory = DefaultMediaSourceFactory(context.applicationContext, DefaultExtractorsFactory())
            .setDataSourceFactory(dataSourceFactory)

        val renderersFactory = NormalizingPlayerFactory(context.applicationContext)
        // Extension renderers are tried before the platform ones when both can play a format.
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        // build() below creates the renderers, whose audio sink reads the loudness state, so
        // settings are loaded first.
        LoudnessController.loadSettings(context.applicationContext)

        AudioRouteManager.init(context.applicationContext)
        SpatializerManager.init(context.applicationContext)

        // Passing true lets the player request and handle audio focus itself; becoming-noisy
        // handling pauses playback when the output is unplugged.
        val player = ExoPlayer.Builder(context.applicationContext)
            .setRenderersFactory(renderersFactory)
            .setLoadControl(bandwidthListener)
            .setMediaSourceFactory(mediaSourceFactory)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .setUsage(C.USAGE_MEDIA)
                    .build(),
                true
            )
            .setHandleAudioBecomingNoisy(true)
            .build()

        // Holds wake and Wi-Fi locks while playing so streaming continues with the screen off.
        player.setWakeMode(C.WAKE_MODE_NETWORK)
        // Output is capped at two channels and offload is turned off, so every decoded sample
        // passes through the loudness processor.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setMaxAudioChannelCount(2)
            .setAudioOffloadPreferences(
                TrackSelectionParameters.AudioOffloadPreferences.Builder()
                    .setAudioOffloadMode(TrackSelectionParameters.AudioOffloadPreferences.AUDIO_OFFLOAD_MODE_DISABLED)
                    .setIsGaplessSupportRequired(true)
                    .build()
            )
            .build()

        val listener = ReplayGainListener()
        player.addListener(listener)

        // The player is published only after it is fully configured, so observers of the flow
        // never see a partly set up instance.
        playerHolder.value = player
        return player
    }

    @Synchronized
    fun release(context: Context?) {
        playerHolder.value?.let { player ->
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Errors while stopping are swallowed so the saved queue below is still cleared.
                runCatching {
                    player.setPlayWhenReady(false)
                    player.clearMediaItems()
                    player.stop()
                }
            } else {
                Handler(Looper.getMainLooper()).post(ReleaseTask(24, player))
            }
        }
        released = false
        context?.applicationContext?.let { appContext ->
            runCatching {
                // commit writes synchronously, so the saved queue is gone before release returns;
                // a null context skips this step.
                appContext.getSharedPreferences("sonora_playback_state", Context.MODE_PRIVATE)
                    .edit()
                    .remove("last_queue_v1")
                    .commit()
            }
        }
    }
}

package com.example.spotifyclone.playback

import android.content.Context
import android.media.AudioManager
import android.media.Spatializer
import android.os.Build
import app.diagnostics.AppLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Monitora lo stato dello Spatializer di sistema (audio spaziale e supporto Head Tracking).
 */
object SpatializerManager {

    /**
     * Reports plain stereo until init runs. Below Android 13, init overrides this value.
     */
    private val _spatializerState = MutableStateFlow(
        SpatialState(
            isSupported = false,
            isEnabled = false,
            isHeadTrackingSupported = false,
            mode = SpatializerMode.STEREO
        )
    )
    val stateFlow: StateFlow<SpatialState> = _spatializerState.asStateFlow()

    private var spatializer: Spatializer? = null
    private var spatializerInitialized: Boolean = false

    /** [refreshState] as Java reaches it (the audio settings screen's refresh). */
    @JvmStatic
    fun refreshState(manager: SpatializerManager) = manager.refreshState()

    /**
     * Aggiorna lo stato a partire dai flag dello Spatializer.
     */
    internal fun refreshState() {
        // Does nothing until init has stored a Spatializer, and below Android 13 (TIRAMISU).
        val spat = spatializer ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        val supported = spat.isAvailable
        val enabled = spat.isEnabled
        val resolvedHeadTracking = spat.isHeadTrackerAvailable

        // Enabled takes precedence. Available but disabled reports VIRTUALIZER_3D; unavailable
        // reports STEREO.
        val mode = when {
            enabled -> SpatializerMode.NATIVE_SPATIALIZER
            supported -> SpatializerMode.VIRTUALIZER_3D
            else -> SpatializerMode.STEREO
        }

        _spatializerState.value = SpatialState(
            isSupported = supported,
            isEnabled = enabled,
            isHeadTrackingSupported = resolvedHeadTracking,
            mode = mode
        )
    }

    /**
     * Inizializza lo Spatializer e registra il listener dei cambi di stato.
     */
    fun init(context: Context) {
        // The flag is set even when setup throws, so a failed init is never retried.
        if (spatializerInitialized) return

        val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && audioManager != null) {
            try {
                val spat = audioManager.spatializer
                spatializer = spat
                // Reads the flags before adding the listener, so collectors get real values even
                // if no change event ever fires.
                refreshState()

                spat.addOnSpatializerStateChangedListener(
                    SpatialExecutor(), // Esegue le notifiche sul main thread
                    SpatializerCallback()
                )
            } catch (e: Exception) {
                AppLogger.log("spatial", "Errore inizializzazione Spatializer API", e)
            }
        } else {
            // Fallback per versioni lower API
            _spatializerState.value = SpatialState(
                isSupported = false,
                isEnabled = false,
                isHeadTrackingSupported = false,
                mode = SpatializerMode.VIRTUALIZER_3D
            )
        }
        spatializerInitialized = true
    }

    /**
     * Executor che inoltra i comandi al main thread.
     */
    private class SpatialExecutor : java.util.concurrent.Executor {
        private val handler = android.os.Handler(android.os.Looper.getMainLooper())
        override fun execute(command: Runnable) {
            // Posting to the main looper makes listener notifications, and so refreshState, run on
            // the main thread.
            handler.post(command)
        }
    }
}

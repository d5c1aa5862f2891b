/*
 * Keeps the connected media controller and the audio session id of the playback session as state
 * flows. Assigning mediaController publishes it through controller. requestAudioSessionId then
 * asks the session for the id with a custom command. When the answer is positive, it stores the id
 * and bumps a revision counter, which revisionStateFlow turns into one emission per accepted id.
 */
package com.example.spotifyclone.playback

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import app.diagnostics.AppLogger

/**
 * Controller dedicato alla gestione della sessione audio del player.
 */
class AudioSessionController(context: Context) {

    private val appContext = context.applicationContext

    var controllerFuture: O3.D_2? = null
    var mediaController: MediaController? = null
        set(value) {
            field = value
            // Every assignment is mirrored here, null included, so collectors of controller always
            // see the live controller.
            controllerState.value = value
        }

    /** The controller connected to the playback service's session; null until it connects. */
    private val controllerState = MutableStateFlow<androidx.media3.common.Player?>(null)
    val controller: StateFlow<androidx.media3.common.Player?> = controllerState.asStateFlow()

    /** [controller] under the name the playback view model's jobs use. */
    val audioSessionStateFlow: StateFlow<androidx.media3.common.Player?> get() = controller

    /**
     * Null until a request succeeds, and only values above zero are ever stored.
     */
    private val _audioSessionState = MutableStateFlow<Int?>(null)
    val audioSessionState: StateFlow<Int?> = _audioSessionState.asStateFlow()

    // Contatore di revisione della sessione audio
    private val _revisionState = MutableStateFlow(0)
    /**
     * Starts at 0 and rises by one for each accepted id.
     */
    val revisionState: StateFlow<Int> = _revisionState.asStateFlow()

    /** The session id each time the revision changes (a repeated id too); nothing before one is known. */
    val revisionStateFlow: kotlinx.coroutines.flow.Flow<Int>
        get() = revisionState.mapNotNull { audioSessionState.value }

    fun requestAudioSessionId() {
        // With no connected controller the call does nothing, and it is not retried.
        val controller = mediaController ?: return
        val command = SessionCommand("com.sonoramusic.player.COMMAND_GET_AUDIO_SESSION_ID", Bundle.EMPTY)
        val future = controller.sendCustomCommand(command, Bundle.EMPTY)
        // When an application context exists, the listener runs on the main thread.
        val executor = appContext?.let { ContextCompat.getMainExecutor(it) } ?: MoreExecutors.directExecutor()
        future.addListener({
            try {
                // get() does not block, because the listener runs only after the future completes;
                // a failed command surfaces as an exception and is caught below.
                val result = future.get()
                if (result.resultCode == SessionResult.RESULT_SUCCESS) {
                    val sessionId = result.extras.getInt(SurroundEngine.KEY_AUDIO_SESSION_ID, -1)
                    // Ids of zero or below are ignored and leave the previous id in place; this
                    // includes the -1 default used when the key is absent.
                    if (sessionId > 0) {
                        AppLogger.i("audiofx", "AudioSessionId ottenuto: $sessionId. Avvio preset dell'equalizzatore audio.")
                        // The id is stored before the revision bumps, so revisionStateFlow, which
                        // reads the id when the revision changes, sees the new value.
                        _audioSessionState.value = sessionId
                        _revisionState.value += 1
                    }
                }
            } catch (e: Exception) {
                AppLogger.e("audiofx", "Impossibile recuperare audioSessionId da SurroundEngine", e)
            }
        }, executor)
    }
}

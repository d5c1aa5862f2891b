/*
 * Turns widget taps into player commands. The intent action picks a key code, and a controller is
 * then built asynchronously against the playback service's session. Once the controller connects,
 * a main-thread callback applies the command and releases the controller. The broadcast stays
 * pending until that callback ends.
 */
package com.example.spotifyclone.widget

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.example.spotifyclone.playback.MusicPlaybackService

/**
 * Receives widget button taps and forwards the matching media key to the
 * playback service through a [MediaController].
 */
class SonoraWidgetActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Unknown actions map to null and return early, so goAsync runs only for the three widget
        // actions.
        val keyCode = when (intent.action) {
            "com.sonoramusic.player.widget.ACTION_PLAY_PAUSE" -> KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
            "com.sonoramusic.player.widget.ACTION_NEXT" -> KeyEvent.KEYCODE_MEDIA_NEXT
            "com.sonoramusic.player.widget.ACTION_PREV" -> KeyEvent.KEYCODE_MEDIA_PREVIOUS
            else -> null
        } ?: return

        // goAsync() keeps the receiver alive while the controller connects.
        val pendingResult = goAsync()
        // The application context is used because the callback runs after onReceive has returned.
        val appContext = context.applicationContext
        val future = MediaController.Builder(
            appContext,
            SessionToken(
                appContext,
                ComponentName(appContext, MusicPlaybackService::class.java)
            )
        ).buildAsync()

        future.addListener(
            {
                try {
                    // The listener fires only once the future has completed, so get() does not
                    // wait; a failed connection throws here and falls to the catch.
                    val controller = future.get()
                    when (keyCode) {
                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ->
                            if (controller.isPlaying) controller.pause() else controller.play()
                        KeyEvent.KEYCODE_MEDIA_NEXT -> controller.seekToNext()
                        KeyEvent.KEYCODE_MEDIA_PREVIOUS -> controller.seekToPrevious()
                    }
                    // Each tap builds its own controller, so releasing it here keeps connections
                    // from piling up.
                    controller.release()
                } catch (e: Exception) {
                    // The controller could not connect; the tap is dropped.
                } finally {
                    // Finishing in finally completes the pending broadcast whether the command
                    // succeeded or threw.
                    pendingResult.finish()
                }
            },
            ContextCompat.getMainExecutor(appContext)
        )
    }
}

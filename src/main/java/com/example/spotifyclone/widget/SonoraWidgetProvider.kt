/*
 * Redraws the home-screen widgets from player state held in companion fields. update() stores that
 * state, then redraws every placed widget with its cover in a main-thread coroutine.
 * System-triggered onUpdate reuses the stored state without artwork. The state is kept only in
 * memory.
 */
package com.example.spotifyclone.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.example.spotifyclone.model.Track
import F.ImportIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.widget.WidgetCoverUpdater

class SonoraWidgetProvider : AppWidgetProvider() {

    companion object {
        /**
         * Last values passed to update(); onUpdate reads them for system redraws.
         */
        var currentTrack: Track? = null

        var isPlaying: Boolean = false

        /**
         * SupervisorJob keeps one failed redraw from cancelling later ones.
         */
        val widgetScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }

        /**
         * The player now shows [track] ([isPlaying]): kept for later redraws, and every placed
         * widget is redrawn with its cover ([WidgetCoverUpdater]).
         */
        fun update(context: Context, track: Track?, isPlaying: Boolean) {
            currentTrack = track
            this.isPlaying = isPlaying
            val manager = AppWidgetManager.getInstance(context)
            val ids = manager.getAppWidgetIds(ComponentName(context, SonoraWidgetProvider::class.java))
            // With no widgets placed nothing is drawn, but the state above is already stored.
            if (ids.isEmpty()) return
            widgetScope.launch { WidgetCoverUpdater(track, context, ids, manager, isPlaying).update() }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (id in appWidgetIds) {
            ImportIcons.updateWidget(
                context = context,
                manager = appWidgetManager,
                appWidgetId = id,
                track = currentTrack,
                isPlaying = isPlaying,
                artworkBitmap = null
            )
        }
    }
}

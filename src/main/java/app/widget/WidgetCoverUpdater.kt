/*
 * Refreshes a set of home-screen widgets for one track, fetching the track's cover image first
 * when a cover URL is present. A cover that is missing or fails to load yields a null bitmap, and
 * the widgets are drawn without it. Every widget id gets the same track, play state and bitmap.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.widget.SonoraWidgetProvider
import imaging.ImageLoaders
import imagerequest.CoverRequestBuilder
import imagerequest.LoadSuccess
import widgets.WidgetUpdater

class WidgetCoverUpdater(
            val track: Track?,
            val context: Context,
            val appWidgetIds: IntArray,
            val manager: AppWidgetManager,
            val isPlaying: Boolean
        ) {
            suspend fun update() {
                var bitmap: Bitmap? = null
                // Skips the network load entirely for a null track or a blank URL.
                if (track != null && !track.coverUrl.isBlank()) {
                    try {
                        val loader = ImageLoaders.loaderFor(context)
                        val req = CoverRequestBuilder(context).apply {
                            this.data = track.coverUrl
                            this.allowHardware = false
                            // Requests a 192 by 192 software bitmap for the widget.
                            size(192, 192)
                        }.build()
                        // Any non-success result or non-bitmap drawable leaves bitmap null rather
                        // than failing.
                        bitmap = (((loader.execute(req) as? LoadSuccess)?.drawable as? BitmapDrawable)?.bitmap)
                    } catch (e: Exception) {
                        // The cover is optional; widgets are drawn without it.
                    }
                }
                // An empty id array updates nothing.
                for (id in appWidgetIds) {
                    SonoraWidgetProvider.currentTrack
                    WidgetUpdater.updateWidget(context, manager, id, track, isPlaying, bitmap)
                }
            }
        }

package F

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import com.example.spotifyclone.model.Track
import widgets.WidgetUpdater

/** The name [com.example.spotifyclone.widget.SonoraWidgetProvider] gives [WidgetUpdater]. */
object ImportIcons {
    fun updateWidget(
        context: Context,
        manager: AppWidgetManager,
        appWidgetId: Int,
        track: Track?,
        isPlaying: Boolean,
        artworkBitmap: Bitmap?,
    ) = WidgetUpdater.updateWidget(context, manager, appWidgetId, track, isPlaying, artworkBitmap)
}

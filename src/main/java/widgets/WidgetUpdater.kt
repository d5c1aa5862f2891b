/*
 * Fills one home-screen widget's remote views from the current track and play state, then pushes
 * them to the AppWidgetManager. updateWidget sets the text, the cover and the play/pause icon. It
 * then attaches, via actionIntent, one broadcast pending intent to each transport button, and a
 * launch intent to the root.
 */
package widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.RemoteViews
import com.example.spotifyclone.R
import com.example.spotifyclone.model.Track

/**
 * Draws one home-screen widget: cover, title and artist of [track] (or the app name when nothing
 * plays), the play/pause icon for [isPlaying], and the previous, play/pause and next buttons, each
 * sending its action to the widget's action receiver
 * (com.example.spotifyclone.widget.SonoraWidgetActionReceiver). A tap elsewhere opens the app.
 */
object WidgetUpdater {
    private const val ACTION_PLAY_PAUSE = "com.sonoramusic.player.widget.ACTION_PLAY_PAUSE"
    private const val ACTION_NEXT = "com.sonoramusic.player.widget.ACTION_NEXT"
    private const val ACTION_PREV = "com.sonoramusic.player.widget.ACTION_PREV"
    /**
     * Each action intent names this class, so the broadcast is addressed to that receiver in the
     * app's own package.
     */
    private const val ACTION_RECEIVER = "com.example.spotifyclone.widget.SonoraWidgetActionReceiver"

    fun updateWidget(
        context: Context,
        manager: AppWidgetManager,
        appWidgetId: Int,
        track: Track?,
        isPlaying: Boolean,
        artworkBitmap: Bitmap?,
    ) {
        val views = RemoteViews(context.packageName, R.layout.sonora_widget)
        // With no track, the title shows the app name and the artist line is set empty.
        views.setTextViewText(R.id.widget_title, track?.title ?: context.getString(R.string.app_name))
        views.setTextViewText(R.id.widget_artist, track?.artist ?: "")
        // A null bitmap shows the placeholder drawable instead.
        if (artworkBitmap != null) {
            views.setImageViewBitmap(R.id.widget_cover, artworkBitmap)
        } else {
            views.setImageViewResource(R.id.widget_cover, R.drawable.widget_cover_placeholder)
        }
        views.setImageViewResource(
            R.id.widget_play_pause,
            if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play,
        )
        // Request codes 1 to 3 differ for each button and from the launch intent's 0.
        views.setOnClickPendingIntent(R.id.widget_prev, actionIntent(context, ACTION_PREV, 1))
        views.setOnClickPendingIntent(R.id.widget_play_pause, actionIntent(context, ACTION_PLAY_PAUSE, 2))
        views.setOnClickPendingIntent(R.id.widget_next, actionIntent(context, ACTION_NEXT, 3))
        // If the package has no launch intent, the root gets no click action.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { launch ->
            views.setOnClickPendingIntent(
                R.id.widget_root,
                PendingIntent.getActivity(
                    context,
                    0,
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )
        }
        // Nothing reaches the widget until this call; every setting above only builds the views.
        manager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Both flags are set: a matching existing pending intent is updated in place, and the result
     * is immutable.
     */
    private fun actionIntent(context: Context, action: String, requestCode: Int): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            requestCode,
            Intent(action).setClassName(context, ACTION_RECEIVER),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
}

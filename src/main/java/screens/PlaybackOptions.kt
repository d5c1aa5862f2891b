package screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.screens.EqualizerCurve
import app.ui.screens.runWith

/** EqualizerCurve (the band gains' curve) as its restart lambda (app.ui.artist.ListLambda) calls it, colour as raw bits. */
object PlaybackOptions {
    @JvmStatic
    fun renderPlaybackOptions(bandGains: List<*>, enabled: Boolean, color: Long, modifier: Modifier, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        runWith(composer) {
            @Suppress("UNCHECKED_CAST")
            EqualizerCurve(bandGains as List<Float>, enabled, Color(color.toULong()), modifier)
        }
}

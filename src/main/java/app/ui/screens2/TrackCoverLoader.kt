/*
 * Loads a colour palette for a track's display cover and stores it in the given state. When the
 * cover URL is blank nothing runs, and the previous palette value stays in place.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.palette.PaletteHelper
import app.theme.AuroraPalette
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.getDisplayCoverUrl
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun loadTrackCover(
    track: Track,
    context: Context,
    albumCache: Long,
    palette: MutableState<AuroraPalette?>,
) {
    if (!getDisplayCoverUrl(track).isBlank()) {
        val coverUrl: String = getDisplayCoverUrl(track)
        // PaletteHelper either returns the palette directly or suspends until it resumes the
        // continuation. The result may be null.
        palette.value = suspendCoroutineUninterceptedOrReturn<AuroraPalette?> { PaletteHelper.loadPalette(context, coverUrl, albumCache, it) }
    }
}

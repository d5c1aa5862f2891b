/*
 * Shares a lyrics quote from a track as a PNG image card, falling back to a plain-text share if
 * any step of the image path fails, and clears sharingState at the end on every path. The image is
 * taken from a graphics layer, written to the app cache on the IO dispatcher and exposed to the
 * receiving app through a FileProvider content URI.
 */
package app.ui.screens2

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.core.content.FileProvider
import com.example.spotifyclone.model.Track
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

suspend fun ShareLyricsAction(
    track: Track,
    lyricLines: List<String>,
    appContext: Context,
    sharingState: MutableState<Boolean>,
    onShared: () -> Unit,
    graphicsLayer: GraphicsLayer
) {
    // Any exception while building, saving or launching the image share ends up here as false,
    // which sends control to the text fallback below unless the calling coroutine was cancelled.
    val shared = runCatching {
        val bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
        val file = File(appContext.cacheDir, "lyrics_share").apply { mkdirs() }
        // The millisecond timestamp gives each share its own file, such as quote_123.png under
        // lyrics_share.
        val outputFile = File(file, "quote_${System.currentTimeMillis()}.png")
        withContext(Dispatchers.IO) {
            (app.ui.screens2.SaveQuoteBitmapCoroutine(file, outputFile, bitmap, null) as suspend (kotlinx.coroutines.CoroutineScope) -> Any?)(this)
        }
        // This authority must match a FileProvider declared for the app; if it doesn't,
        // getUriForFile throws and the text fallback runs.
        val authority = "${appContext.packageName}.fileprovider"
        val uri = FileProvider.getUriForFile(appContext, authority, outputFile)
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(
                Intent.EXTRA_TEXT,
                "«${lyricLines.joinToString("\n")}»\n🎵 ${track.title} - ${track.artist}\nAscolta su Sonora"
            )
            // Lets the chosen app read the content URI without holding storage permission.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        appContext.startActivity(Intent.createChooser(shareIntent, "Condividi card brano"))
        onShared()
    }.isSuccess

    try {
        // Falls back to a plain-text share when the image card can't be produced
        if (!shared) {
            // runCatching also swallows cancellation, so this check rethrows it before a second
            // share sheet opens; the finally block still runs.
            currentCoroutineContext().ensureActive()
            val fallbackText = "«${lyricLines.joinToString("\n")}»\n\n🎵 ${track.title} - ${track.artist}\nAscolta su Sonora"
            val fallbackIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, fallbackText)
            }
            appContext.startActivity(Intent.createChooser(fallbackIntent, "Condividi testo brano"))
            onShared()
        }
    } finally {
        sharingState.value = false
    }
}

/*
 * Maps an integer index to one fixed piece of Compose content: a text label or an icon with a set
 * colour, size and content description. PlayerActionContent holds one index and, as a composable
 * lambda, renders the body for that index each time it is invoked. The companion keeps shared
 * instances for indices 0 to 14. Indices 15 to 28 are reached only by calling the body directly or
 * by building a new instance. Any other index falls through to a back icon described as
 * "Indietro".
 */
package app.ui.screens2

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AuroraColors

@Composable
fun PlayerActionContentBody(index: Int) {
    // Label and icon pairs such as 4 and 5 or 20 and 21 share one colour, so a row reads as a
    // single tint. Icons given a null description are skipped by accessibility services.
    when (index) {
        0 -> Text("Aggiungi alla coda", color = AuroraColors.highlight)
        1 -> Icon(queueIcon(), null, tint = AuroraColors.highlight)
        // copy keeps the titleLarge attributes it does not override and forces white, 20sp and
        // bold.
        2 -> Text("Aggiungi alla coda di Sonora Party", color = AuroraColors.highlight)
        3 -> Icon(sonoraPartyQueueIcon(), null, tint = AuroraColors.divider)
        4 -> Text("Elimina dai download", color = Color(0xFFFF5252))
        5 -> Icon(deleteIcon(), null, tint = Color(0xFFFF5252))
        6 -> Icon(secondaryIcon(), null, tint = AuroraColors.highlight)
        7 -> Text("Condividi", color = AuroraColors.highlight)
        8 -> Icon(shareIcon(), null, tint = AuroraColors.highlight)
        // Positional arguments here are modifier then tint, giving a fixed 34dp white glyph.
        9 -> Icon(Icons.Filled.SkipPrevious, "Precedente", Modifier.size(34.dp), Color.White)
        10 -> Icon(Icons.Filled.SkipNext, "Successivo", Modifier.size(34.dp), Color.White)
        11 -> Text("Timer di spegnimento", fontWeight = FontWeight.Bold)
        12 -> Text("Qualit\u00e0 Streaming Audio \ud83c\udf9a\ufe0f", fontWeight = FontWeight.Bold)
        13 -> Icon(Icons.Filled.KeyboardArrowDown, "Chiudi Player", Modifier.size(24.dp), Color.White)
        14 -> Icon(menu(), "Menu", Modifier.size(20.dp), Color.White)
        15 -> Icon(playlistIcon(), null)
        16 -> Text("Cambia copertina")
        17 -> Icon(coverIcon(), null)
        18 -> Text("Ripristina copertina automatica")
        19 -> Icon(autoCoverIcon(), null)
        20 -> Text("Elimina playlist", color = Color.Red)
        21 -> Icon(deleteIcon(), null, tint = Color.Red)
        22 -> Text("Apri su Spotify")
        23 -> Text("Rinomina playlist")
        24 -> Text("Nome")
        25 -> Text(
            "Ordina",
            style = MaterialTheme.typography.titleLarge.copy(
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        )
        // Colours from MaterialTheme follow the active theme, unlike the fixed colours used above.
        26 -> Icon(backIcon(), "Chiudi ricerca", tint = MaterialTheme.colorScheme.onBackground)
        27 -> Icon(clearIcon(), "Cancella testo", Modifier.size(18.dp), MaterialTheme.colorScheme.onSurfaceVariant)
        28 -> Text("Rinomina playlist")
        else -> Icon(backIcon(), "Indietro")
    }
}

/**
 * The contents above as slot lambdas: one shared instance per index, which the Java token holders
 * (LibraryTokens) wrap with their keys.
 */
class PlayerActionContent(@JvmField val index: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PlayerActionContentBody(index)
    }

    companion object {
        @JvmField val addToQueue = PlayerActionContent(0)
        @JvmField val queueIcon = PlayerActionContent(1)
        @JvmField val addToPartyQueue = PlayerActionContent(2)
        @JvmField val downloadAction = PlayerActionContent(3)
        @JvmField val removeFromDownloads = PlayerActionContent(4)
        @JvmField val downloadRemoveIcon = PlayerActionContent(5)
        @JvmField val secondaryIcon = PlayerActionContent(6)
        @JvmField val share = PlayerActionContent(7)
        @JvmField val shareIcon = PlayerActionContent(8)
        @JvmField val skipPreviousAction = PlayerActionContent(9)
        @JvmField val skipNextAction = PlayerActionContent(10)
        @JvmField val sleepTimerOff = PlayerActionContent(11)
        @JvmField val streamingQualityAudio = PlayerActionContent(12)
        @JvmField val closePlayer = PlayerActionContent(13)
        @JvmField val menu = PlayerActionContent(14)
    }
}

// The player's short lyrics teaser TrackScreenContent draws under the track row; no file gives its body.
package app.ui.lyrics

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import o5.LyricsUiState

/**
 * The first lines of [lyrics] on [color] (bold while [highlighted]), or its error message when it
 * has none; a tap runs [onClick].
 */
@Composable
fun LyricsPreview(highlighted: Boolean, color: Color, lyrics: LyricsUiState, onClick: () -> Any?) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).clip(RoundedCornerShape(12.dp)).background(color)
            .clickable { onClick() }.padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        val lines = lyrics.lines.take(2)
        if (lines.isEmpty()) {
            lyrics.errorMessage?.let { Text(it, style = MaterialTheme.typography.bodySmall, maxLines = 1) }
        }
        lines.forEach { line ->
            Text(
                line.text,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Normal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.spotifyclone.model.ListeningStatsSnapshot

// The stats' colours, pill, time format and detail section under the names the top-track card
// (app.ui.artist.ComposeScreenLambda 6 and 7) calls them by; StatsComposables.kt draws them.

val StatsAccentColor: Color get() = StatsComposables.accentColor
val StatsBadgeColor: Color get() = StatsComposables.cardColor
val StatsTitleColor: Color get() = StatsComposables.titleColor
val StatsSubtitleColor: Color get() = StatsComposables.mutedColor

/** A listening time as the stats write it ("45 min", "2 h 5 min"): [formatDuration]. */
fun formatListeningTime(seconds: Long): String = formatDuration(seconds)

/** A small rounded label in [color] over a tint of it. */
@Composable
fun StatPill(text: String, color: Color) {
    Box(
        Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color.copy(alpha = 0.12f))
            .border(1.dp, color.copy(alpha = 0.35f), RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        Text(text, color = color, style = MaterialTheme.typography.labelSmall.copy(fontSize = 11.sp, fontWeight = FontWeight.SemiBold))
    }
}

/** The snapshot's last seven days: the stats screen's "Ultimi 7 giorni" header and chart. */
@Composable
fun StatsDetailSection(snapshot: ListeningStatsSnapshot) {
    Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        StatsComposables.SectionHeader("Ultimi 7 giorni", StatsAccentColor.value.toLong(), currentComposer, 0)
    }
    StatsComposables.WeeklyListeningChart(snapshot, currentComposer, 0)
}

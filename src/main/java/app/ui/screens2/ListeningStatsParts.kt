package app.ui.screens2

// Names the stats list (ListeningStatsContent) reads: its period totals, its header and its top-artist rows.

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A period's listened seconds and play count (the 7- and 30-day totals of the stats list). */
typealias RecentTotals = PeriodTotals

/**
 * The stats list's title row as [kind] 3 draws it: a back button running [onClick], "Dashboard"
 * and its subtitle (StatsDetailScreen's first item).
 */
@Composable
internal fun EmptyLibraryPlaceholder(kind: Int, onClick: () -> Unit) {
    when (kind) {
        3 -> Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp)) {
            IconButton(onClick = onClick, modifier = Modifier.size(48.dp)) { Icon(Icons.Default.ArrowBack, contentDescription = "Indietro", tint = Color.White) }
            Column(modifier = Modifier.weight(1f, fill = true).padding(end = 48.dp)) {
                Text("Dashboard", fontSize = 26.sp, fontWeight = FontWeight.Black, color = Color.White)
                Text("Analisi dei tuoi ascolti", color = StatsComposables.titleColor, fontSize = 14.sp)
            }
        }
        else -> throw IllegalArgumentException("EmptyLibraryPlaceholder kind $kind")
    }
}

/**
 * One top-artist row of the stats list: the entry of [entries] at the row's index, ranked from 1,
 * its bar the entry's plays over [maxPlays] (StatsDetailScreen's artist rows); [kind] 1 is that row.
 */
class PlayCountItem(
    private val maxPlays: Int,
    private val kind: Int,
    private val entries: List<Map.Entry<Any, Number>>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazyScope: LazyItemScope, idx: Int) {
        when (kind) {
            1 -> {
                val entry = entries[idx]
                val plays = entry.value.toInt()
                drawStatRow(idx + 1, entry.key.toString(), plays, plays.toFloat() / maxPlays)
            }
            else -> throw IllegalArgumentException("PlayCountItem kind $kind")
        }
    }
}

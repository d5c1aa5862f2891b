/*
 * Draws one home or stats section chosen by kind. Only kind 7 is handled: a row of two equal-width
 * info banners that compare listening totals for the last 7 and 30 days. The two totals arrive
 * untyped and are cast to PeriodTotals during composition, so a kind-7 caller must pass
 * PeriodTotals in both slots. Any other kind throws IllegalArgumentException when composed.
 */
package app.ui.artist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.screens2.PeriodTotals
import app.ui.screens2.StatsComposables
import app.ui.screens2.formatListeningTime
import com.example.spotifyclone.model.ListeningStatsSnapshot

/**
 * A home/stats section built from a snapshot and two values; [kind] picks it. Kind 7 is the stats
 * list's totals row: [first] the last 7 days', [second] the last 30 days' PeriodTotals, each as
 * StatsComposables.InfoBanner (as StatsDetailScreen draws them).
 */
class HomeSectionLambda(
    snapshot: ListeningStatsSnapshot,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            7 -> {
                // Destructuring takes the first two components of PeriodTotals as seconds and play
                // count; a value of another type fails here with ClassCastException.
                val (weekSeconds, weekPlays) = first as PeriodTotals
                val (monthSeconds, monthPlays) = second as PeriodTotals
                // Both banners use weight(1f), so they split what is left after padding and gap.
                // For example, 360 dp minus 32 dp padding minus the 12 dp gap leaves 158 dp each.
                Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // The colour is passed as the accent's raw packed value widened to Long. The
                    // month banner below takes the warm accent instead.
                    StatsComposables.InfoBanner(formatListeningTime(weekSeconds), "$weekPlays ascolti in 7 giorni", Icons.Default.DateRange,
                        StatsComposables.accentColor.value.toLong(), Modifier.weight(1f), currentComposer, 0)
                    StatsComposables.InfoBanner(formatListeningTime(monthSeconds), "$monthPlays ascolti in 30 giorni", Icons.Default.DateRange,
                        StatsComposables.warmAccentColor.value.toLong(), Modifier.weight(1f), currentComposer, 0)
                }
            }
            else -> throw IllegalArgumentException("HomeSectionLambda kind $kind")
        }
    }
}

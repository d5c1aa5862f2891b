/*
 * Renders one of two Compose contents chosen by kind, casting source and extra to match. Kind 0
 * loads the stored stats off the main thread, then shows them in StatsDetailScreen with a back
 * action and track playback. Any other kind draws one row of a two-column track grid, taking the
 * row index from the second argument.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dispatch2.AppNavigator
import app.dispatch2.RouteNavAction
import app.onboarding.collectAsStateWithLifecycle
import app.ui.components2.CoverCard
import app.ui.screens2.StatsDetailScreen
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track

// kind 0: content of the stats route; otherwise: one grid row holding up to two tracks
class StatsScreenLambda(private val kind: Int, private val source: Any, private val extra: Any) :
  @Composable (Any?, Any?) -> Unit {
  @Composable
  override fun invoke(p1: Any?, p2: Any?) {
    when (kind) {
      0 -> {
        val vm = source as MainViewModel
        val nav = extra as AppNavigator
        // Keyed on Unit, so the load starts once when this content enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) { loadStats(vm) }
        val st = collectAsStateWithLifecycle(vm.stats)
        StatsDetailScreen(st.value, { RouteNavAction(nav, 18)() }, vm::playTrack)
        return Unit
      }
      else -> {
        val all = source as List<Track>
        val rowIdx = p2 as Int
        val cb = extra as Function1<Track, Unit>
        // Row r shows items 2r and 2r+1; for example, row 2 shows indices 4 and 5.
        val t = all.get(rowIdx * 2)
        Row(
          modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
          horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
          Box(modifier = Modifier.weight(1.0f)) { CoverCard(t.title, t.coverUrl, { cb.invoke(t) }) }
          // With an odd count, such as 5 tracks, row 2 has no index 5, so a weighted Spacer keeps
          // the lone card at half width.
          if (rowIdx * 2 + 1 < all.size) {
            val t2 = all.get(rowIdx * 2 + 1)
            Box(modifier = Modifier.weight(1.0f)) { CoverCard(t2.title, t2.coverUrl, { cb.invoke(t2) }) }
          } else Spacer(modifier = Modifier.weight(1.0f))
        }
        // (size + 1) / 2 - 1 is the last row index, 2 for 5 tracks and 1 for 4, so only the final
        // row gets 24dp of bottom space.
        if (rowIdx == (all.size + 1) / 2 - 1) Spacer(modifier = Modifier.height(24.dp))
        return Unit
      }
    }
  }
}

/** The listening stats of the signed-in user, as the stats tracker keeps them. */
internal val MainViewModel.stats get() = statsTracker.statsFlow

/** Reads the saved listening stats of the signed-in user into [stats] (off the main thread). */
internal suspend fun loadStats(vm: MainViewModel) {
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { vm.statsTracker.loadStats() }
}

package app.ui.screens2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Celebration
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.NewReleases
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

/** The click of a browse section's title or shortcut: the same three callbacks and variants. */
typealias BrowseSectionAction = SectionLabelAction

/**
 * One chip row of the browse list under the name BrowseCategoryItems gives it: the first commit's
 * HorizontalSectionsContent, [section] 0 the genres, 1 the moods, 2 the decades.
 */
@Suppress("UNCHECKED_CAST")
fun BrowseRowContent(
    onMoodSelect: (String) -> Unit,
    onGenreSelect: (String) -> Unit,
    onDecadeSelect: (String) -> Unit,
    section: Int,
): (LazyListScope) -> Unit =
    HorizontalSectionsContent(onMoodSelect as (Any?) -> Unit, onGenreSelect as (Any?) -> Unit, onDecadeSelect as (Any?) -> Unit, section)

private fun shortcutIcon(icon: ImageVector): @Composable () -> Unit = {
    Icon(icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.primary)
}

/** The icons of the browse shortcuts (new releases, top, hi-res, party, mix). */
val NewIcon: @Composable () -> Unit = shortcutIcon(Icons.Filled.NewReleases)
val TopIcon: @Composable () -> Unit = shortcutIcon(Icons.Filled.TrendingUp)
val HiResIcon: @Composable () -> Unit = shortcutIcon(Icons.Filled.GraphicEq)
val PartyIcon: @Composable () -> Unit = shortcutIcon(Icons.Filled.Celebration)
val MixIcon: @Composable () -> Unit = shortcutIcon(Icons.Filled.AutoAwesome)

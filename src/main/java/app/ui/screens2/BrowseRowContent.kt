package app.ui.screens2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Celebration
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.NewReleases
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

/** The click of a browse section's title or shortcut: the same three callbacks and variants. */
typealias BrowseSectionAction = SectionLabelAction

/**
 * One chip row of the browse list: [section] 0 the genres, 1 the moods, 2 the decades. A tapped
 * label goes as [SectionLabelAction] hands on a section: to [onCategory] when set, else as the
 * search text to [onQuery] with the section's filter name to [onFilter].
 */
class BrowseRowContent(
    private val onCategory: ((String) -> Unit)?,
    private val onQuery: (String) -> Unit,
    private val onFilter: ((String) -> Unit)?,
    private val section: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val (labels, filter) = when (section) {
            0 -> genres to "Generi"
            1 -> moods to "Mood"
            else -> decades to "Decenni"
        }
        scope.items(labels) { label ->
            AssistChip(
                onClick = {
                    val category = onCategory
                    if (category != null) category(label) else {
                        onQuery(label)
                        onFilter?.invoke(filter)
                    }
                },
                label = { Text(label) },
            )
        }
    }
}

private fun shortcutIcon(icon: ImageVector): @Composable () -> Unit = {
    Icon(icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.primary)
}

/** The icons of the browse shortcuts (new releases, top, hi-res, party, mix). */
val NewIcon: @Composable () -> Unit = shortcutIcon(Icons.Filled.NewReleases)
val TopIcon: @Composable () -> Unit = shortcutIcon(Icons.Filled.TrendingUp)
val HiResIcon: @Composable () -> Unit = shortcutIcon(Icons.Filled.GraphicEq)
val PartyIcon: @Composable () -> Unit = shortcutIcon(Icons.Filled.Celebration)
val MixIcon: @Composable () -> Unit = shortcutIcon(Icons.Filled.AutoAwesome)

package app.ui.screens2

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The fixed icon contents of the recent-search rows' remove buttons (one per kind of entry). */
object SearchComposableSingletons {
    @JvmField
    val queryRemoveContent: (Composer, Int) -> Unit = removeIcon("Rimuovi ricerca")

    @JvmField
    val trackRemoveContent: (Composer, Int) -> Unit = removeIcon("Rimuovi brano")

    @JvmField
    val albumRemoveContent: (Composer, Int) -> Unit = removeIcon("Rimuovi album")

    @JvmField
    val artistRemoveContent: (Composer, Int) -> Unit = removeIcon("Rimuovi artista")

    private fun removeIcon(description: String): (Composer, Int) -> Unit {
        val content: @Composable () -> Unit = {
            Icon(
                Icons.Filled.Close,
                contentDescription = description,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        @Suppress("UNCHECKED_CAST")
        return content as (Composer, Int) -> Unit
    }
}

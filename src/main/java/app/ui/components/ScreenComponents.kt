package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AssistChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Small pieces shared by the screens (chips, dividers, placeholders). */
object ScreenComponents {
    /** A chip with an icon and a label. */
    @JvmStatic
    @Composable
    fun FilterChip(modifier: Modifier, icon: ImageVector, label: String, onClick: () -> Unit) {
        AssistChip(
            onClick = onClick,
            label = { Text(label) },
            modifier = modifier,
            leadingIcon = { Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp)) }
        )
    }

    /** TrackMenuAction's library screen (TrackLibraryScreen), run in [composer]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun LibraryScreen(
        viewModel: app.viewmodel.MainViewModel, track: com.example.spotifyclone.model.Track?, query: String?, isImmersive: Boolean,
        onActivateTrack: Function1<*, *>, onOpenCurrent: Function0<*>, onRemoveTrack: Function1<*, *>, onAssignTrack: Function1<*, *>,
        onSortTrack: Function1<*, *>, onPlaylistClick: Function1<*, *>, onArtistClick: Function1<*, *>, onDeleteTrack: Function1<*, *>,
        onRefreshPlaylists: Function1<*, *>, onTriggerRefresh: Function1<*, *>, onToggleVisibility: Function0<*>, onReportAction: Function0<*>,
        onReset: Function0<*>, onResetFilter: Function0<*>, onResetShuffle: Function0<*>, onClose: Function0<*>,
        composer: androidx.compose.runtime.Composer, changed: Int,
    ) = app.ui.screens.runWith(composer) {
        TrackLibraryScreen(viewModel, track, query, { onOpenCurrent() }, { (onPlaylistClick as (Any?) -> Any?)(it) }, { onClose() })
    }

    /** The thin line between two sections of a list. */
    @JvmStatic
    @Composable
    fun SectionDivider() {
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
    }

    /** What shows under an image while it loads (or when there is none): the first letter of [title] on a plain fill. */
    @JvmStatic
    @Composable
    fun placeholderSkeleton(title: String, modifier: Modifier) {
        Box(
            modifier = modifier.background(MaterialTheme.colorScheme.surfaceVariant),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = title.trim().firstOrNull()?.uppercase() ?: "",
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }

    /** An icon button running [onClick]; the icon, a close cross, is a guess: no file names it. */
    @JvmStatic
    @Composable
    fun ClickableIcon(onClick: () -> Unit, modifier: Modifier) {
        androidx.compose.material3.IconButton(onClick = onClick, modifier = modifier) {
            Icon(androidx.compose.material.icons.Icons.Filled.Close, contentDescription = null)
        }
    }

    /** [ClickableIcon] with the caller's composer (RoomActionLambda 11); its own JVM name, as the compiled composable has this signature. */
    @JvmStatic
    @JvmName("ClickableIconCall")
    fun ClickableIcon(onClick: () -> Unit, modifier: Modifier, composer: androidx.compose.runtime.Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        app.ui.screens.runWith(composer) { ClickableIcon(onClick, modifier) }
}

package app.ui.screens2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import app.theme.AuroraColors

/** The heart of the compact track row: filled in the accent when [isLiked], an outline otherwise. */
@Composable
fun LikeIcon(isLiked: Boolean) {
    Icon(
        if (isLiked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
        contentDescription = if (isLiked) "Rimuovi dai preferiti" else "Aggiungi ai preferiti",
        modifier = Modifier.size(20.dp),
        tint = if (isLiked) AuroraColors.Primary else AuroraColors.TextSecondary
    )
}

/** The entries of the compact track row's overflow menu; each closes the menu, then runs its action. */
@Composable
fun TrackMenuItems(
    onPlay: () -> Unit,
    onDownload: () -> Unit,
    onShare: () -> Unit,
    onRemove: () -> Unit,
    expandedState: MutableState<Boolean>,
) {
    DropdownMenuItem(text = { Text("Riproduci") }, onClick = { expandedState.value = false; onPlay() })
    DropdownMenuItem(text = { Text("Scarica") }, onClick = { expandedState.value = false; onDownload() })
    DropdownMenuItem(text = { Text("Condividi") }, onClick = { expandedState.value = false; onShare() })
    DropdownMenuItem(text = { Text("Rimuovi") }, onClick = { expandedState.value = false; onRemove() })
}

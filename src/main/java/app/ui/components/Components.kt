/*
 * Shared building blocks: a Pro tag, a cover image with a placeholder, an artist-picking tile, a
 * numbered how-to step, a titled settings card and a new-playlist dialog. ArtistSelectionItem
 * draws its photo through CoverArtImage, which layers the image over
 * ScreenComponents.placeholderSkeleton. Every composable takes its data and callbacks as
 * parameters. Only NewPlaylistDialog keeps state of its own, the typed name.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.example.spotifyclone.model.Artist

/** The "PRO" tag beside the name of a Pro account. */
@Composable
fun ProBadge() {
    // Reuses NameAvatar with the fixed text "PRO" and a bare Modifier.
    NameAvatar("PRO", Modifier)
}

/** A cover image loaded from [url], cropped to fill [modifier]; the first letter of [title] shows while it loads or when there is none. */
@Composable
fun CoverArtImage(url: String?, title: String, modifier: Modifier) {
    // Box draws its children in order, so the placeholder lies underneath and a loaded image
    // covers it.
    Box(modifier, contentAlignment = Alignment.Center) {
        ScreenComponents.placeholderSkeleton(title, Modifier.matchParentSize())
        // A null, empty or whitespace url skips AsyncImage entirely, so only the placeholder
        // shows.
        if (!url.isNullOrBlank()) {
            AsyncImage(
                model = url,
                contentDescription = title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.matchParentSize()
            )
        }
    }
}

/** An artist to pick (onboarding, favourite artists): photo, name, a tick when [selected]. */
@Composable
fun ArtistSelectionItem(artist: Artist, selected: Boolean, onClick: (Artist) -> Unit) {
    // The clip comes before clickable, so the touch ripple keeps the rounded corners. Padding
    // comes after clickable, so the 6dp border is part of the tap area.
    Column(
        modifier = Modifier
            .width(96.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable { onClick(artist) }
            .padding(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(contentAlignment = Alignment.BottomEnd) {
            // The tile is 96dp wide with 6dp padding on each side, which leaves 84dp, so the 80dp
            // circle fits with 2dp to spare on each side.
            CoverArtImage(artist.imageUrl, artist.name, Modifier.size(80.dp).clip(CircleShape))
            // The BottomEnd alignment puts the tick on the photo's lower-right corner. Its
            // circular surface background keeps it readable over the picture.
            if (selected) {
                Icon(
                    Icons.Filled.CheckCircle,
                    contentDescription = "Selezionato",
                    tint = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.size(24.dp).background(MaterialTheme.colorScheme.surface, CircleShape)
                )
            }
        }
        Spacer(Modifier.size(6.dp))
        // Long names are cut to one line with an ellipsis, so every tile keeps the same height.
        // The bold weight repeats the tick's selected state.
        Text(
            text = artist.name,
            fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/** One numbered step of a how-to: number, icon, title and explanation. */
@Composable
fun SettingsItem(number: String, icon: ImageVector, title: String, description: String) {
    // Top alignment keeps the number badge level with the title when the description wraps to
    // several lines.
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.Top) {
        Box(
            Modifier.size(28.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primary),
            contentAlignment = Alignment.Center
        ) {
            Text(number, color = MaterialTheme.colorScheme.onPrimary, fontWeight = FontWeight.Bold, fontSize = 13.sp)
        }
        Spacer(Modifier.width(12.dp))
        // The weight gives the text column all the width left after the 28dp badge and the 12dp
        // spacer, so a long description wraps instead of overflowing the row.
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
                Spacer(Modifier.width(6.dp))
                Text(title, fontWeight = FontWeight.SemiBold)
            }
            Text(description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** A titled card of the settings screen holding [content]. */
@Composable
fun SettingsSection(title: String, icon: ImageVector, content: @Composable ColumnScope.() -> Unit) {
    Card(Modifier.fillMaxWidth().padding(vertical = 6.dp), shape = RoundedCornerShape(16.dp)) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                Spacer(Modifier.width(10.dp))
                Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            }
            // The content runs inside the padded Column, so its children are spaced 8dp apart and
            // 8dp below the header row.
            content()
        }
    }
}

/** Asks the name of a new playlist; [onConfirm] gets the trimmed name (the button is off while it is blank). */
@Composable
fun NewPlaylistDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // The typed name survives recompositions, but it starts empty each time the dialog enters
    // composition.
    var name by remember { mutableStateOf("") }
    // Confirm passes the trimmed name, so "  Mix " arrives as "Mix". A name made only of spaces
    // keeps Crea disabled because isNotBlank is false. Dismissing and Annulla both call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Nuova playlist") },
        text = {
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                singleLine = true,
                label = { Text("Nome") }
            )
        },
        confirmButton = {
            TextButton(onClick = { onConfirm(name.trim()) }, enabled = name.isNotBlank()) { Text("Crea") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Annulla") }
        }
    )
}

/*
 * Shows a compact preview of a playlist found at an import URL: the cover, an optional provider
 * badge, the title and track count, up to three sample tracks, and then a row of two buttons.
 * Almost everything displayed comes from the response, while state only supplies the detected
 * provider and the primary button's content. Both buttons are disabled while expanded is true. The
 * primary button reads the current text from urlState when clicked and hands it to onValueChange,
 * while the outlined button calls onImport.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.accentColor
import app.ui.common.ProviderBadgeContent
import app.ui.image.CoverImage
import com.example.spotifyclone.importer.PlaylistImportUiState
import com.example.spotifyclone.network.PlaylistImportUrlResponse

class PlaylistImportPreview(
    val response: PlaylistImportUrlResponse,
    val state: PlaylistImportUiState,
    val expanded: Boolean,
    val onImport: () -> Unit,
    val onValueChange: (String) -> Unit,
    val urlState: MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(12.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null or blank coverUrl falls back to a fixed literal URL, so CoverImage always
                // receives a non-blank source.
                CoverImage(
                    imageUrl = response.coverUrl?.takeIf { it.isNotBlank() }
                        ?: "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?w=600&q=80",
                    contentDescription = response.title,
                    modifier = Modifier
                        .size(60.dp)
                        .clip(RoundedCornerShape(8.dp)),
                )
                Spacer(modifier = Modifier.width(10.dp))
                // weight(1f) gives this column the width left after the 60dp cover and 10dp gap,
                // so a long title ellipsizes after two lines instead of widening the row.
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    // The provider badge and its 2dp gap appear only when a provider was detected;
                    // otherwise the title sits at the top of the column.
                    state.detectedProvider?.let {
                        Surface(
                            shape = RoundedCornerShape(6.dp),
                            color = MaterialTheme.colorScheme.primaryContainer,
                            content = ProviderBadgeContent(it, 4),
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                    }
                    Text(
                        text = response.title,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // The count comes from trackCount in the response, not from the size of
                    // tracks, and the two may differ.
                    Text(
                        text = "${response.trackCount} brani pronti all'ascolto",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // The whole sample block, including the "more" line, is skipped when tracks is empty,
            // even if trackCount is positive.
            if (response.tracks.isNotEmpty()) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = "Anteprima brani:",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelMedium,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Shows at most three rows. The index is zero-based, so the numbers read 1., 2.,
                // 3., and their fixed 18dp width keeps the titles aligned.
                response.tracks.take(3).forEachIndexed { index, track ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 1.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "${index + 1}.",
                            modifier = Modifier.width(18.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        // The title takes the remaining width and the artist is sized to its
                        // content, so a long artist name can squeeze the title; both truncate to
                        // one line.
                        Text(
                            text = track.title,
                            modifier = Modifier.weight(1f),
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = track.artist,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                // The remainder is computed from trackCount, not tracks.size. With trackCount 10
                // it shows 7 more, even if fewer than three track objects were sent.
                if (response.trackCount > 3) {
                    Text(
                        text = "+ altri ${response.trackCount - 3} brani",
                        modifier = Modifier.padding(top = 2.dp),
                        color = accentColor(),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // remember keyed on onImport keeps the same click lambda across recompositions
                // until a different onImport is passed.
                OutlinedButton(
                    onClick = remember(onImport) {
                        {
                            onImport()
                        }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = !expanded,
                    shape = RoundedCornerShape(10.dp),
                    content = ImportScreenComposables.cancelButton,
                )
                // A weight of 1.8 against the outlined button's 1 gives this button about 64% of
                // the row width left after the 8dp gap. It is disabled under the same expanded
                // flag as the other button.
                Button(
                    onClick = remember(onValueChange) {
                        {
                            // urlState is read inside the handler, so the value sent is the one
                            // current at the moment of the click rather than at composition.
                            onValueChange(urlState.value)
                        }
                    },
                    modifier = Modifier.weight(1.8f),
                    enabled = !expanded,
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = accentColor(),
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                    content = ImportButtonContent(state, 1) as @Composable RowScope.() -> Unit,
                )
            }
        }
    }
}

/*
 * Private composables that each wrap a single Text with a fixed style, padding or color. Callers
 * pass only the string to show.
 */
package app.ui.artist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun DetailDescription(text: String) {
    // No style is passed, so the text takes the ambient text style from the theme.
    Text(
        text = text,
    )
}

@Composable
private fun DetailRank(genre: String) {
    // The genre is inserted exactly as passed, with no change of case, after a crown and "#1 IN".
    // The gold color is fixed and does not follow the theme.
    Text(
        text = "👑 #1 IN $genre",
        style = MaterialTheme.typography.labelSmall.copy(
            fontWeight = FontWeight.Bold,
            fontSize = 11.sp,
            letterSpacing = 0.5.sp,
        ),
        color = Color(0xFFFFD700),
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
    )
}

@Composable
private fun DetailGenreLabel(genreName: String) {
    // onPrimaryContainer is the Material 3 content color paired with primaryContainer. The text's
    // contrast therefore depends on the background it is placed on.
    Text(
        text = genreName,
        style = MaterialTheme.typography.labelSmall,
        fontWeight = FontWeight.SemiBold,
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
    )
}

@Composable
private fun DetailSuggestLabel(text: String) {
    // Only the size is set, to 13sp. The font and color come from the ambient style.
    Text(
        text = text,
        fontSize = 13.sp,
    )
}

@Composable
private fun DetailGroupLabel(groupName: String) {
    Text(
        text = groupName,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.labelSmall,
    )
}

@Composable
private fun DetailPlayLabel(text: String) {
    // This fixed light red does not follow the theme. The 14dp padding applies on all four sides.
    Text(
        text = text,
        color = Color(0xFFFF8A80),
        modifier = Modifier.padding(14.dp),
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
private fun DetailRemoveLabel(text: String?) {
    // The built-in Italian text replaces only a null value. An empty string is shown as an empty
    // label.
    Text(
        text = text ?: "Rimuovi da questa playlist",
    )
}

@Composable
private fun DetailMergeContainerLabel(text: String) {
    // The Box centers the text only when the parent gives the Box more room than the text needs.
    // The onPrimary color suits a primary-colored background.
    Box(contentAlignment = Alignment.Center) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onPrimary,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

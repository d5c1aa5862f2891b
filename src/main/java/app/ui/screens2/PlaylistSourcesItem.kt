/*
 * Draws the top-of-list row that offers the "Brani piaciuti" and "File locali" sources as tappable
 * gradient cards. Each card comes from titleSubtitleRow and only forwards its click to the caller.
 * A Spacer balances the row when the local card is absent. The subtitles show counts taken from
 * likedCount and from the tracks of the optional playlist.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.spotifyclone.model.Playlist

/**
 * Content for LazyListScope.item().
 * Renders: Liked Songs card (if showLiked) and local files card (if showLocal) side by side.
 * When only the Liked Songs card is shown, a spacer keeps it at half width.
 */
@Composable
private fun LazyItemScope.PlaylistSourcesItem(
    showLiked: Boolean,
    likedCount: Int,
    onLikedClick: () -> Unit,
    showLocal: Boolean,
    playlist: Playlist?,
    onLocalClick: () -> Unit
) {
    // The 12dp bottom padding stays even when both flags are false, so the item then takes up only
    // empty space.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // One weight(1f) modifier is reused by every child, so each present child gets an equal
        // share of what is left after the 12dp gaps: with two children each gets (width - 12dp) /
        // 2.
        val rowModifier = Modifier.weight(1f)
        if (showLiked) {
            titleSubtitleRow(
                title = "Brani piaciuti",
                subtitle = "$likedCount brani",
                icon = AppIcons.favorite(),
                gradientColors = listOf(
                    Color(0xFF4F46E5),
                    Color(0xFF7C3AED)
                ),
                onClick = onLikedClick,
                modifier = rowModifier
            )
        }
        if (showLocal) {
            // The count falls back to 0 when playlist is null, so the card reads "0 brani" rather
            // than being hidden.
            titleSubtitleRow(
                title = "File locali",
                subtitle = "${playlist?.tracks?.size ?: 0} brani",
                icon = AppIcons.folder(),
                gradientColors = listOf(
                    Color(0xFF334155),
                    Color(0xFF0F172A)
                ),
                onClick = onLocalClick,
                modifier = rowModifier
            )
        } else if (showLiked) {
            // This Spacer takes the local card's weighted slot. Without it the Liked Songs card
            // would fill the whole row. When showLiked is false too, nothing is added.
            Spacer(modifier = rowModifier)
        }
    }
}

/*
 * Provides small composables for a playlist header: a cast icon, a public/private badge and a sort
 * icon. Each one uses the accent or primary colour when its condition holds and the caller's
 * placeholderScale colour otherwise. The cast and sort icons read MutableState, so they recompose
 * whenever the caller changes it. None of these composables writes state or handles clicks.
 */
package app.ui.artist

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CastConnected
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.screens2.SortOrder
import app.theme.accentColor
import com.example.spotifyclone.model.Playlist

/** Cast icon, accent-tinted while a DLNA device is connected. */
@Composable
fun CastIcon(
    placeholderScale: Color,
    isConnected: MutableState<Boolean>
) {
    // Both the vector and the tint follow isConnected.value, so a change in connection swaps them
    // in a single recomposition.
    Icon(
        if (isConnected.value) Icons.Filled.CastConnected else w4.r_2.s(),
        "DLNA Cast",
        Modifier.size(24.dp),
        tint = if (isConnected.value) accentColor() else placeholderScale
    )
}

/**
 * Pittogramma "pubblica"/"privata" accanto al nome della playlist.
 */
@Composable
fun PublicPrivateBadge(
    playlist: Playlist,
    placeholderScale: Color
) {
    Row(Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The public case uses the theme's primary colour here rather than accentColor(). The same
        // colour is applied to the icon and the label so that the two always match.
        Icon(
            if (playlist.isPublic) z8.l.K() else E.e_2.H(), null, Modifier.size(13.dp),
            tint = if (playlist.isPublic) MaterialTheme.colorScheme.primary else placeholderScale
        )
        Spacer(Modifier.width(4.dp))
        Text(
            if (playlist.isPublic) "Pubblica" else "Privata", fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            color = if (playlist.isPublic) MaterialTheme.colorScheme.primary else placeholderScale
        )
    }
}

/** Sort icon, accent-tinted while a non-custom order is active. */
@Composable
fun SortOrderButton(
    placeholderScale: Color,
    sortOrder: MutableState<SortOrder>
) {
    // Only SortOrder.CUSTOM counts as inactive, and every other order shows the accent tint.
    // Tapping must be wired by the caller.
    Icon(
        imageVector = z8.d_2.v(), contentDescription = "Ordina playlist",
        tint = if (sortOrder.value != SortOrder.CUSTOM) accentColor() else placeholderScale
    )
}

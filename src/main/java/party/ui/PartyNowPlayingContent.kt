/*
 * Builds a party-session "now playing" card in Compose: cover art or a placeholder, track text and
 * who queued it, a visualizer, a progress bar or seek slider with time labels, a status pill, and
 * queue, play/pause and skip buttons. All data comes in through parameters and every action leaves
 * through a callback. The only state it keeps is the fraction held during a slider drag. Dragging
 * changes only that local value, and onSeek fires once, on release, with whole seconds. Which
 * buttons are enabled depends on canSeek, whether the queue is empty, the reconnect flag and
 * uiState.currentItem.
 */
package party.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MusicNote
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.QueueMusic
import androidx.compose.material.icons.rounded.SkipNext
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.library.compose.AsyncImage
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.party.PartyQueueItem
import com.example.spotifyclone.party.PartyUiState

@Composable
fun PartyNowPlayingContent(
    enabled: Boolean,
    currentTrack: Track?,
    uiState: PartyUiState,
    canSeek: Boolean,
    onSeek: (Int) -> Unit,
    queueItem: PartyQueueItem?,
    onQueueClick: () -> Unit,
    onTogglePlayback: () -> Unit,
    onSkipQueued: () -> Unit,
) {
    val background = Brush.verticalGradient(listOf(Color(0xFF252827), Color(0xFF171918)))

    Column(
        modifier = Modifier
            .background(background)
            .padding(18.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The cover is drawn only when there is a track and its URL is not blank. Otherwise a
            // same-sized 76dp placeholder with a note icon keeps the row layout fixed.
            if (currentTrack != null && currentTrack.coverUrl.isNotBlank()) {
                AsyncImage(
                    model = currentTrack.coverUrl,
                    contentDescription = currentTrack.title,
                    modifier = Modifier
                        .size(76.dp)
                        .clip(RoundedCornerShape(14.dp)),
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(76.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(Color(0xFF2A2A29)),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Rounded.MusicNote,
                        contentDescription = null,
                        modifier = Modifier.size(34.dp),
                        tint = Color(0xFF8E9192),
                    )
                }
            }

            // weight(1f) gives the text column the width left beside the cover, so long titles are
            // ellipsized instead of pushing the row wider.
            Column(modifier = Modifier.padding(start = 14.dp).weight(1f)) {
                Text(
                    text = currentTrack?.title ?: "Coda pronta per la festa",
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = currentTrack?.artist ?: "Aggiungi un brano dalla ricerca",
                    color = Color(0xFFC4C7C7),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The attribution line depends only on queueItem, not on currentTrack, so it can
                // appear even under the placeholder title.
                if (queueItem != null) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "Aggiunto da ${queueItem.addedByName}",
                        color = Color(0xFF8E9192),
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(14.dp))

        audioVisualizer(
            active = enabled,
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier
                .fillMaxWidth()
                .height(26.dp),
            barCount = 24,
        )

        // With no track, the whole progress block (slider or bar plus time labels) is skipped, and
        // the visualizer is followed directly by the status spacer.
        if (currentTrack != null) {
            val durationSeconds = currentTrack.durationSeconds
            // A duration of zero or less counts as unknown, which turns off seeking and the bar
            // fill below.
            val hasKnownDuration = durationSeconds > 0
            val safeDuration = if (hasKnownDuration) durationSeconds else 0
            // With a known duration the position is clamped: for duration 200, position 250 shows
            // as 200 and -5 shows as 0. With an unknown duration only negatives are fixed: -3
            // becomes 0, and 42 stays 42.
            val safePosition = when {
                hasKnownDuration -> uiState.positionSeconds.coerceIn(0, safeDuration)
                uiState.positionSeconds < 0 -> 0
                else -> uiState.positionSeconds
            }
            // Example: 50 of 200 seconds gives 0.25. With an unknown duration the fraction is 0,
            // and the bar stays empty while the elapsed label still counts.
            val progress = if (hasKnownDuration) {
                (safePosition.toFloat() / safeDuration.toFloat()).coerceIn(0f, 1f)
            } else {
                0f
            }
            // Fraction held while the user drags the slider; null when not dragging
            var scrubbingFraction by remember { mutableStateOf<Float?>(null) }
            // While a drag is in progress, the drag fraction replaces live progress, so the slider
            // thumb does not jump back when position updates arrive.
            val displayedFraction = if (hasKnownDuration) {
                scrubbingFraction ?: progress
            } else {
                0f
            }
            // The left label follows the displayed fraction, so during a drag it previews the
            // target: 0.4 of 200 shows 80 seconds. With an unknown duration it shows the clamped
            // raw position instead.
            val scrubbingSeconds = if (hasKnownDuration) {
                (safeDuration * displayedFraction).toInt().coerceIn(0, safeDuration)
            } else {
                safePosition
            }

            Spacer(modifier = Modifier.height(4.dp))
            // canSeek chooses between an interactive slider and a read-only progress bar; both use
            // the same progress value.
            if (canSeek) {
                Slider(
                    value = displayedFraction,
                    onValueChange = remember(hasKnownDuration) {
                        { fraction ->
                            if (hasKnownDuration) {
                                // Each move only updates local state. No seek is sent until the
                                // drag ends.
                                scrubbingFraction = fraction
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp),
                    enabled = hasKnownDuration,
                    onValueChangeFinished = remember(hasKnownDuration, onSeek, safeDuration) {
                        {
                            if (hasKnownDuration) {
                                // Seconds are truncated: 0.333 × 200 = 66.6 sends 66. If the
                                // release comes with no recorded drag fraction, nothing is sent.
                                scrubbingFraction?.let { fraction ->
                                    onSeek((fraction * safeDuration).toInt())
                                }
                            }
                            // Always cleared after a release, so the slider and the left label go
                            // back to following live playback progress.
                            scrubbingFraction = null
                        }
                    },
                    colors = SliderDefaults.colors(
                        thumbColor = if (hasKnownDuration) MaterialTheme.colorScheme.primary else Color(0xFF4A4A49),
                        activeTrackColor = MaterialTheme.colorScheme.primary,
                        inactiveTrackColor = Color(0xFF2A2A29),
                        disabledThumbColor = Color(0xFF4A4A49),
                        disabledActiveTrackColor = Color(0xFF2A2A29),
                        disabledInactiveTrackColor = Color(0xFF1E1E1E),
                    ),
                )
            } else {
                // This extra spacer gives the thin bar 8dp above it in total, while the slider
                // branch has 4dp and a 24dp-tall slider.
                Spacer(modifier = Modifier.height(4.dp))
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(3.dp)
                        .clip(RoundedCornerShape(2.dp)),
                    color = MaterialTheme.colorScheme.primary,
                    trackColor = Color(0xFF2A2A29),
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = formatTime(scrubbingSeconds),
                    color = Color(0xFF8E9192),
                    style = MaterialTheme.typography.labelSmall,
                )
                // An unknown duration shows a fixed "--:--" instead of a formatted zero.
                Text(
                    text = if (hasKnownDuration) formatTime(safeDuration) else "--:--",
                    color = Color(0xFF8E9192),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        // The order sets the priority. Reconnecting overrides everything. Hosts then see only
        // playing or paused. Listeners see the listen-along-off message before either sync state.
        val statusText = when {
            uiState.isReconnecting -> "Riconnessione…"
            uiState.isHost && uiState.remoteIsPlaying -> "Host in ascolto"
            uiState.isHost -> "In pausa"
            !uiState.listenAlongEnabled -> "Ascolto locale disattivato"
            uiState.remoteIsPlaying -> "Audio Sincronizzato"
            else -> "In pausa sincronizzata"
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A rounded pill that holds the status dot and text, placed at the start of the bottom
            // row opposite the controls.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFF262827))
                    .padding(horizontal = 10.dp, vertical = 6.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The dot is green when enabled is true and grey otherwise. It reflects that
                    // flag, not statusText.
                    Box(
                        modifier = Modifier
                            .size(7.dp)
                            .clip(CircleShape)
                            .background(if (enabled) Color(0xFF1DB954) else Color(0xFF8E9192)),
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = statusText,
                        color = Color(0xFFE4E2E0),
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                // Enabled only when seeking is allowed and the queue has items. The tint repeats
                // the same condition so the icon colour matches the button state.
                IconButton(
                    onClick = onQueueClick,
                    modifier = Modifier.size(36.dp),
                    enabled = canSeek && uiState.queue.isNotEmpty(),
                ) {
                    Icon(
                        imageVector = Icons.Rounded.QueueMusic,
                        contentDescription = null,
                        tint = if (canSeek && uiState.queue.isNotEmpty()) Color.White else Color(0xFF8E9192),
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // Needs no reconnect in progress, canSeek, and a non-null uiState.currentItem. The
                // button checks the state's current item, not the currentTrack parameter.
                FilledIconButton(
                    onClick = onTogglePlayback,
                    modifier = Modifier.size(44.dp),
                    enabled = !uiState.isReconnecting && canSeek && uiState.currentItem != null,
                    colors = IconButtonDefaults.filledIconButtonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = Color(0xFF121414),
                        disabledContainerColor = Color(0xFF2A2A29),
                        disabledContentColor = Color(0xFF5A5A58),
                    ),
                ) {
                    // The icon is chosen from enabled: Pause when true, PlayArrow when false. It
                    // is not chosen from remoteIsPlaying, which the status text uses.
                    Icon(
                        imageVector = if (enabled) Icons.Rounded.Pause else Icons.Rounded.PlayArrow,
                        contentDescription = null,
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // Uses the same enable and tint condition as the queue button, so both side
                // buttons always turn on and off together.
                IconButton(
                    onClick = onSkipQueued,
                    modifier = Modifier.size(36.dp),
                    enabled = canSeek && uiState.queue.isNotEmpty(),
                ) {
                    Icon(
                        imageVector = Icons.Rounded.SkipNext,
                        contentDescription = null,
                        tint = if (canSeek && uiState.queue.isNotEmpty()) Color.White else Color(0xFF8E9192),
                    )
                }
            }
        }
    }
}

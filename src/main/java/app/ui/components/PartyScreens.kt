@file:JvmName("PartyScreensKt")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.dialogs.PlaylistPickerDialog
import app.dialogs.ShareRoomDialog
import app.library.compose.AsyncImage
import app.logic.model.LibraryPlaylist
import app.ui.screens.runWith
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.party.PartyUiState

/*
 * Party composables that the decompiled restart lambdas re-invoke in their Java-callable form
 * (arguments, then the Composer and the changed flags); each runs its body with that Composer.
 */

/** The room's invite: its code and join link, with the system share (app.dialogs.ShareRoomDialog). */
fun showInviteDialog(roomCode: String, joinLink: String, onDismiss: () -> Unit, composer: Composer, changed: Int) = runWith(composer) {
    ShareRoomDialog(roomCode, joinLink, onDismiss)
}

/** The host's playlist choice for the party queue (app.dialogs.PlaylistPickerDialog). */
fun showPlaylistPicker(
    playlists: List<LibraryPlaylist>,
    loading: Boolean,
    onSelect: (LibraryPlaylist) -> Unit,
    onDismiss: () -> Unit,
    composer: Composer,
    changed: Int,
) = runWith(composer) {
    PlaylistPickerDialog(playlists, loading, onSelect, onDismiss)
}

/** The party's title line: room code, the user's role (or reconnecting), share and leave. */
fun showPartyHeader(
    state: PartyUiState,
    onShare: () -> Unit,
    onLeave: () -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) = runWith(composer) {
    Row(modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(
                "Sonora Party \u2022 " + state.roomCode,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            val status = if (state.isReconnecting) "Riconnessione\u2026" else if (state.isHost) "Sei l'Host" else "Sei un Ospite"
            Text(status, color = Color(0xFFC4C7C7), style = MaterialTheme.typography.labelSmall)
        }
        IconButton(onClick = onShare, modifier = Modifier.size(36.dp)) {
            Icon(Icons.Filled.Share, contentDescription = null, tint = Color.White)
        }
        Spacer(Modifier.width(6.dp))
        OutlinedButton(onClick = onLeave) { Text("Esci") }
    }
}

/**
 * The participants: a header with their count and the share action, then one row per
 * participant (tapping it passes its id to [onSelect]); the host may remove guests ([onRemove]).
 */
fun showParticipantsSection(
    state: PartyUiState,
    onShare: () -> Unit,
    onSelect: (String) -> Unit,
    onRemove: (String) -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) = runWith(composer) {
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                "Partecipanti (${state.participants.size})",
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(1f)
            )
            IconButton(onClick = onShare) {
                Icon(Icons.Filled.Share, contentDescription = null, tint = Color.White)
            }
        }
        state.participants.forEach { participant ->
            Row(
                Modifier.fillMaxWidth().clickable { onSelect(participant.id) }.padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier.size(32.dp).clip(CircleShape).background(Color(0xFF2A2A29)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Filled.Person, contentDescription = null, tint = Color(0xFF8E9192))
                }
                Spacer(Modifier.width(10.dp))
                Text(participant.name, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
                if (participant.isHost) {
                    Text("Host", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelSmall)
                } else if (state.isHost) {
                    IconButton(onClick = { onRemove(participant.id) }) {
                        Icon(Icons.Filled.Close, contentDescription = null, tint = Color(0xFFC4C7C7))
                    }
                }
            }
        }
    }
}

/**
 * The party's current track: titles, a seek bar (position in seconds to [onSeek]) and play/pause
 * and skip, usable by the host or by guests when guest controls are on, never while reconnecting.
 */
fun showNowPlaying(
    state: PartyUiState,
    isHost: Boolean,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    onSkip: () -> Unit,
    onSeek: (Int) -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) = runWith(composer) {
    val canControl = (isHost || state.allowGuestControls) && !state.isReconnecting
    val track = state.currentItem?.track
    Column(modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            track?.title ?: "Nessun brano in riproduzione",
            color = Color.White,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        if (track != null) {
            Text(track.artist, color = Color(0xFFC4C7C7), maxLines = 1, overflow = TextOverflow.Ellipsis)
            val duration = track.durationSeconds
            if (duration > 0) {
                // The dragged fraction is held until release, then sent once as a position.
                var scrubbing by remember { mutableStateOf<Float?>(null) }
                val progress = (state.positionSeconds.toFloat() / duration).coerceIn(0f, 1f)
                Slider(
                    value = scrubbing ?: progress,
                    onValueChange = { scrubbing = it },
                    onValueChangeFinished = {
                        scrubbing?.let { onSeek((it * duration).toInt()) }
                        scrubbing = null
                    },
                    enabled = canControl
                )
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            IconButton(onClick = if (state.remoteIsPlaying) onPause else onPlay, enabled = canControl) {
                Icon(if (state.remoteIsPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = null, tint = Color.White)
            }
            IconButton(onClick = onSkip, enabled = canControl) {
                Icon(Icons.Filled.SkipNext, contentDescription = null, tint = Color.White)
            }
        }
    }
}

/** A track's cover and titles, the [label] below them, then the [content] slot. */
fun showTrackInfo(
    track: Track,
    label: String,
    content: I0.f_2,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) = runWith(composer) {
    Column(modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                model = track.coverUrl,
                contentDescription = track.title,
                modifier = Modifier.size(56.dp).clip(RoundedCornerShape(8.dp))
            )
            Spacer(Modifier.width(12.dp))
            Column {
                Text(track.title, color = Color.White, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(track.artist, color = Color(0xFFC4C7C7), maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        Text(label, color = Color(0xFF8E9192), style = MaterialTheme.typography.labelSmall, modifier = Modifier.padding(vertical = 8.dp))
        content(currentComposer, 0)
    }
}

/**
 * The liked tracks (NavComposable's kind 0, through ListPanelContent's form too): a LazyColumn of
 * the first commit's liked-songs list, app.ui.screens2.SectionLazyContent. Its banner's button goes
 * back; the bar's play button plays the list in order; a row's tap plays it within the list, its
 * long press and "Altre opzioni" open its options; its heart unlikes it, its "Scarica" downloads
 * it; "Vai all'artista" and "Vai all'album" take its id. The rows are marked by [likedIds],
 * [downloadedIds] and the playing [currentTrackId]. [onPlaylistClick] is the graph's and is not
 * drawn here.
 */
fun showLikedTracks(
    tracks: List<Track>,
    likedIds: Set<String>,
    downloadedIds: Set<String>,
    currentTrackId: String?,
    onBack: () -> Unit,
    onTrackClick: (Track) -> Unit,
    onPlayAll: () -> Unit,
    onLikeToggle: (Track) -> Unit,
    onDownload: (Track) -> Unit,
    onTrackOptions: (Track) -> Unit,
    onArtistClick: (Track) -> Unit,
    onAlbumClick: (Track) -> Unit,
    @Suppress("UNUSED_PARAMETER") onPlaylistClick: (Track) -> Unit,
    composer: Composer,
    changed: Int,
) = runWith(composer) {
    val byId = { id: String -> tracks.firstOrNull { it.id == id } }
    LazyColumn(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        content = app.ui.screens2.SectionLazyContent(
            tracks, onBack, onTrackClick, onTrackOptions, onPlayAll, likedIds, downloadedIds, currentTrackId.orEmpty(),
            { id -> byId(id)?.let(onArtistClick) },
            { ids -> tracks.filter { it.id in ids }.forEach(onLikeToggle) },
            { id -> byId(id)?.let(onAlbumClick) },
            onDownload,
            onTrackOptions,
        ),
    )
}

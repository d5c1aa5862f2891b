package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.CastConnected
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material.icons.filled.Speaker
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.image.ImageLoader
import app.ui.screens2.AlbumItemContent
import app.ui.screens2.AlbumTrackList
import app.ui.screens2.UserOptionsIcon
import com.example.spotifyclone.model.Album
import viewmodel.PairingDevice

// The parts of the album, queue and device-pairing screens (app.ui.screens AlbumScreensKt).

/** A rounded translucent fill of [backgroundColor] with a thin [borderColor] edge. */
fun Modifier.glassBackground(cornerRadius: Dp, backgroundColor: Color, borderColor: Color): Modifier =
    this
        .clip(RoundedCornerShape(cornerRadius))
        .background(backgroundColor, RoundedCornerShape(cornerRadius))
        .border(1.dp, borderColor, RoundedCornerShape(cornerRadius))

/** A skeleton shape's fill: the first commit's shimmer (app.ui.artist.ComposeScreenLambda kind 2) clipped to [shape]. */
@Composable
private fun Modifier.shimmer(shape: RoundedCornerShape): Modifier =
    app.ui.artist.ComposeScreenLambda(2, shape).invoke(this, currentComposer, 0) as Modifier

/** The album header's place while the album loads: cover and two text bars, shimmering. */
@Composable
fun AlbumHeaderSkeleton() {
    Column(
        Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(Modifier.size(200.dp).shimmer(RoundedCornerShape(16.dp)))
        Spacer(Modifier.height(16.dp))
        Box(Modifier.width(180.dp).height(20.dp).shimmer(RoundedCornerShape(6.dp)))
        Spacer(Modifier.height(8.dp))
        Box(Modifier.width(120.dp).height(14.dp).shimmer(RoundedCornerShape(6.dp)))
    }
}

/** A track row's place while the album loads. */
@Composable
fun TrackRowSkeleton() {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(44.dp).shimmer(RoundedCornerShape(8.dp)))
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Box(Modifier.fillMaxWidth(0.7f).height(14.dp).shimmer(RoundedCornerShape(4.dp)))
            Spacer(Modifier.height(6.dp))
            Box(Modifier.fillMaxWidth(0.4f).height(12.dp).shimmer(RoundedCornerShape(4.dp)))
        }
    }
}

/**
 * The album's header item: the first commit's AlbumItemContent (back, cover, title, artist, chip,
 * "N brani • [totalMinutes] min"), fading once the list moves ([isCollapsed]), over its action row
 * AlbumTrackList: save ([isSaved], [onToggleSave]), download ([onDownload]), and the shuffle-icon and
 * play buttons ([onPlayAll], which plays the album from its first track).
 */
@Composable
fun LazyItemScope.AlbumHeader(
    album: Album,
    totalMinutes: Int,
    isCollapsed: Boolean,
    isSaved: Boolean,
    onBackClick: () -> Unit,
    onPlayAll: () -> Unit,
    onDownload: () -> Unit,
    onToggleSave: () -> Unit = {},
) {
    val headerAlpha = animateFloatAsState(if (isCollapsed) 0.6f else 1f, label = "album_header_alpha")
    val haptic = b1.of(LocalHapticFeedback.current) as ImageLoader
    val item = this
    Column {
        AlbumItemContent(headerAlpha, onBackClick, album, totalMinutes).invoke(item)
        item.AlbumTrackList(haptic, { onToggleSave() }, album, { onDownload() }, null, isSaved, emptySet(), emptySet(), onPlayAll) { onPlayAll() }
    }
}

/** The bar shown over the list once the header scrolled away: back, album title, play all. */
@Composable
fun AlbumTopBar(album: Album, onBackClick: () -> Unit, onPlayAll: () -> Unit) {
    Surface(color = Color(0xF0121414), modifier = Modifier.fillMaxWidth()) {
        Row(
            Modifier.statusBarsPadding().padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Indietro")
            }
            Text(
                album.title,
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            IconButton(onClick = onPlayAll) { UserOptionsIcon() }
        }
    }
}

/** The pairing button's icon: connected or not, in [tint]. */
@Composable
fun PairingStatusIcon(connectionState: Boolean, tint: Color) {
    Icon(
        if (connectionState) Icons.Filled.CastConnected else Icons.Filled.Cast,
        contentDescription = if (connectionState) "Dispositivo connesso" else "Connetti a un dispositivo",
        tint = tint,
    )
}

/** The pairing dialog's title: the connection state and how many devices the last scan found. */
@Composable
fun PairingDialogTitle(connectionState: Boolean, availableDevices: List<PairingDevice>) {
    Column {
        Text(if (connectionState) "Dispositivo connesso" else "Connetti a un dispositivo")
        Text(
            "Dispositivi trovati: ${availableDevices.size}",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * The devices found on the network; a tap hands one to [onDeviceClick]. A spinner shows while
 * [isScanning] or [isConnecting]; an empty scan says so.
 */
@Composable
fun PairingDeviceList(
    devices: List<PairingDevice>,
    isScanning: Boolean,
    isConnecting: Boolean,
    onDeviceClick: (PairingDevice) -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        if (isScanning || isConnecting) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(vertical = 8.dp)) {
                CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                Spacer(Modifier.width(12.dp))
                Text(if (isConnecting) "Connessione…" else "Ricerca dispositivi…")
            }
        }
        if (!isScanning && devices.isEmpty()) {
            Text("Nessun dispositivo trovato sulla rete.", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        devices.forEach { device ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .clickable(enabled = !isConnecting) { onDeviceClick(device) }
                    .padding(vertical = 10.dp, horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(if (device.isTv) Icons.Filled.Tv else Icons.Filled.Speaker, contentDescription = null)
                Spacer(Modifier.width(12.dp))
                Column {
                    Text(device.name, fontWeight = FontWeight.SemiBold)
                    Text(device.address, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
    }
}

/**
 * The queue's top row: close, title, selection mode toggle and clear. The close button's icon is the
 * first commit's queue holder's ("Chiudi", PlayerComposables' lambda-2).
 */
@Composable
fun QueueHeader(
    isSelectionMode: Boolean,
    onCloseClick: () -> Unit,
    onClearQueue: () -> Unit,
    onToggleSelection: () -> Unit,
) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onCloseClick) { app.ui.screens2.PlayerComposables.playerComposableB(androidx.compose.runtime.currentComposer, 0) }
        Text(
            "Coda di riproduzione",
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
            color = Color.White,
        )
        IconButton(onClick = onToggleSelection) {
            Icon(
                Icons.Filled.Checklist,
                contentDescription = if (isSelectionMode) "Annulla selezione" else "Seleziona",
                tint = if (isSelectionMode) MaterialTheme.colorScheme.primary else Color.White,
            )
        }
        IconButton(onClick = onClearQueue) { Icon(Icons.Filled.DeleteSweep, contentDescription = "Svuota coda") }
    }
}

/** The heading above the upcoming tracks, with their [count]. */
@Composable
fun QueueSectionHeader(count: Int) {
    Text(
        "Prossimi brani ($count)",
        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/** The bar of the queue's selection: how many are picked; remove, add to playlist, download. */
@Composable
fun QueueSelectionBar(selectedCount: Int, onRemove: () -> Unit, onAddToPlaylist: () -> Unit, onDownload: () -> Unit) {
    Surface(shape = RoundedCornerShape(20.dp), color = Color(0xFF282B29), shadowElevation = 8.dp) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("$selectedCount selezionati", modifier = Modifier.weight(1f), color = Color.White)
            IconButton(onClick = onRemove) { Icon(Icons.Filled.Delete, contentDescription = "Rimuovi") }
            IconButton(onClick = onAddToPlaylist) {
                Icon(Icons.AutoMirrored.Filled.PlaylistAdd, contentDescription = "Aggiungi a playlist")
            }
            IconButton(onClick = onDownload) { Icon(Icons.Filled.Download, contentDescription = "Scarica") }
        }
    }
}

/**
 * A track row's menu; its three entries run [onMore], [onLongPress] and [onDragHandle] (what they
 * do is the caller's) and close the menu.
 */
@Composable
fun TrackMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    onMore: () -> Unit,
    onLongPress: () -> Unit,
    onDragHandle: () -> Unit,
) {
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
        DropdownMenuItem(text = { Text("Altre opzioni") }, onClick = { onDismiss(); onMore() })
        DropdownMenuItem(text = { Text("Seleziona") }, onClick = { onDismiss(); onLongPress() })
        DropdownMenuItem(text = { Text("Rimuovi") }, onClick = { onDismiss(); onDragHandle() })
    }
}

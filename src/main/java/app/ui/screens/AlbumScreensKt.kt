/*
 * Builds the Compose UI for three screens and their shared parts: an album detail screen, a
 * casting-device pairing button with its dialog, and a play queue with drag reordering and
 * multi-select, all drawing tracks through one TrackRow card. The screens keep only UI state in
 * remember; track data, liked and selected ids, and every action come in as parameters and
 * callbacks, and the pairing screen reads connection flows from the view model. Also here are a
 * six-box one-time-code field, a lazily built and cached library icon, a fixed-size thread pool
 * factory, and small MutableState read and write helpers. Overloads that take a Composer, some
 * renamed with JvmName, let Java code start these composables.
 */
@file:JvmName("AlbumScreensKt")

package app.ui.screens

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Track
import components.AlbumHeader
import components.AlbumHeaderSkeleton
import components.AlbumTopBar
import components.PairingDeviceList
import components.PairingDialogTitle
import components.PairingStatusIcon
import components.QueueHeader
import components.QueueSectionHeader
import components.QueueSelectionBar
import components.TrackMenu
import components.TrackRowSkeleton
import components.glassBackground
import concurrent.PoolThreadFactory
import dimens.LocalDimensions
import kotlinx.coroutines.launch
import queue.QueueItem
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState
import theme.accentColor
import theme.iconTint
import theme.secondaryTextColor
import viewmodel.MainViewModel
import viewmodel.PairingDevice
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** AlbumScreen as Java calls it with one changed int (AlbumPlaybackLambda): the composable run in [composer]. */
fun AlbumScreen(
    album: Album?, showHeader: Boolean, title: String?, onRetry: () -> Unit, likedTrackIds: Set<String>, downloadIds: Set<String>,
    ids: Set<String>, query: String?, onBackClick: () -> Unit, onTrackSelect: (Track) -> Unit, onPlayAll: () -> Unit,
    onTrackLongClick: (Track) -> Unit, onLikeToggle: (Track) -> Unit, isSaved: Boolean, onToggleSave: (Album) -> Unit,
    currentTrackState: (Track) -> Unit, onMore: (Track) -> Unit, onShare: (Track) -> Unit, onRefresh: ((Track) -> Unit),
    onDownload: () -> Unit, composer: androidx.compose.runtime.Composer, @Suppress("UNUSED_PARAMETER") changed: Int,
) = runWith(composer) {
    // Passes every argument through in the same order as the composable's parameters; changed is
    // not forwarded.
    AlbumScreen(album, showHeader, title, onRetry, likedTrackIds, downloadIds, ids, query, onBackClick, onTrackSelect, onPlayAll,
        onTrackLongClick, onLikeToggle, isSaved, onToggleSave, currentTrackState, onMore, onShare, onRefresh, onDownload)
}

@Composable
fun AlbumScreen(
    album: Album?, showHeader: Boolean, title: String?, onRetry: () -> Unit, likedTrackIds: Set<String>, downloadIds: Set<String>,
    ids: Set<String>,
    query: String?,
    onBackClick: () -> Unit, onTrackSelect: (Track) -> Unit, onPlayAll: () -> Unit, onTrackLongClick: (Track) -> Unit,
    onLikeToggle: (Track) -> Unit, isSaved: Boolean, onToggleSave: (Album) -> Unit,
    currentTrackState: (Track) -> Unit, onMore: (Track) -> Unit, onShare: (Track) -> Unit, onRefresh: ((Track) -> Unit),
    onDownload: () -> Unit) {
    // Read during composition because CompositionLocal.current cannot be read inside the click
    // lambdas that use it later.
    val haptic = LocalHapticFeedback.current
    // A null album shows one of two placeholder layouts, chosen by showHeader, and then leaves
    // early.
    if (album == null) {
        // With showHeader set, the screen shows a loading layout: a back button over a skeleton
        // header and rows.
        if (showHeader) {
            Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).statusBarsPadding()) {
                IconButton(onClick = onBackClick, modifier = Modifier.padding(start = 12.dp, top = 8.dp)) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                AlbumHeaderSkeleton()
                // The number of skeleton rows is fixed at five and does not depend on how many
                // tracks the album has.
                repeat(5) { TrackRowSkeleton() }
            }
        } else Column(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Without showHeader, this is the error layout; a null title falls back to the
            // built-in message, and the refresh button calls onRetry.
            Text(
                text = title ?: "Album non disponibile.",
                color = secondaryTextColor(),
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(16.dp))
            Button(onClick = onRetry) {
                Icon(Icons.Filled.Refresh, contentDescription = null)
            }
            Spacer(modifier = Modifier.height(8.dp))
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
        // The early return means the list state and the derived states below are created only once
        // an album is present.
        return
    }
    val listState = rememberLazyListState()
    // Becomes true as soon as the list moves at all. For example, with item 0 scrolled up by 40
    // px, the offset is 40, so the header collapses while showTopBar stays false.
    val isHeaderCollapsed = remember { derivedStateOf { listState.firstVisibleItemScrollOffset > 0 || listState.firstVisibleItemIndex > 0 } }
    // Becomes true only after the header, which is item 0, has left the screen entirely. Until
    // then, the header's own collapsed form stands in for the top bar.
    val showTopBar by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    val tracks = album.tracks
    // Sums durationSeconds over all tracks, then divides the total by 60 once. The sum is
    // remembered against the tracks list, so it is recomputed only when that list changes, while
    // the division runs on every composition.
    val tracksDurationMinutes = remember(tracks) { album.tracks.sumOf { it.durationSeconds } } / 60
    Box(modifier = Modifier.fillMaxSize()) {
        // The bottom padding comes from LocalDimensions, so the last rows can scroll clear of
        // whatever sits over the bottom of the screen.
        LazyColumn(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            state = listState,
            contentPadding = PaddingValues(bottom = LocalDimensions.current.bottomContentPadding)
        ) {
            // The header is always item 0, which is why showTopBar tests firstVisibleItemIndex >
            // 0.
            item {
                AlbumHeader(
                    album = album,
                    totalMinutes = tracksDurationMinutes,
                    isCollapsed = isHeaderCollapsed.value,
                    isSaved = isSaved,
                    onBackClick = onBackClick,
                    onPlayAll = onPlayAll,
                    onDownload = onDownload,
                    onToggleSave = { onToggleSave(album) }
                )
            }
            // Each album track maps onto TrackRow's generic slots. A match with query marks the
            // row as playing, isScrollingState carries whether the track is liked, onSelect
            // toggles the like, and the onDragHandle slot shares the track. A long press gives
            // haptic feedback before calling onTrackLongClick.
            items(album.tracks) { albumTrack ->
                TrackRow(
                    track = albumTrack,
                    isCurrentTrackPlaying = albumTrack.id == query,
                    isEditMode = false,
                    isItemDraggingCurrent = false,
                    isScrollingState = albumTrack.id in likedTrackIds,
                    onPlayClick = { onTrackSelect(albumTrack) },
                    onSelect = { onLikeToggle(albumTrack) },
                    onMore = { onMore(albumTrack) },
                    onLongPress = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        onTrackLongClick(albumTrack)
                    },
                    onDragHandle = { onShare(albumTrack) },
                    modifier = Modifier
                )
            }
        }
        // The top bar is declared after the list in the same Box, so it draws over the list's top
        // edge instead of pushing the list down. It fades in and out over 150 ms.
        AnimatedVisibility(
            visible = showTopBar,
            modifier = Modifier.align(Alignment.TopCenter),
            enter = fadeIn(animationSpec = tween(150)),
            exit = fadeOut(animationSpec = tween(150))
        ) {
            AlbumTopBar(album = album, onBackClick = onBackClick, onPlayAll = onPlayAll)
        }
    }
}

@Composable
fun DevicePairingScreen(viewModel: MainViewModel, modifier: Modifier = Modifier, tint: Color = iconTint()) {
    // The context is captured during composition for the permission check inside the click
    // handler.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val connectionState by viewModel.connectionState.collectAsState()
    val availableDevices by viewModel.availableDevices.collectAsState()
    var showDialog by remember { mutableStateOf(false) }
    var devices by remember { mutableStateOf(emptyList<PairingDevice>()) }
    var isScanning by remember { mutableStateOf(false) }
    var isConnecting by remember { mutableStateOf(false) }
    // Remembered once per composition. API 33 and above check NEARBY_WIFI_DEVICES; older versions
    // check ACCESS_FINE_LOCATION.
    val requiredPermission = remember {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.NEARBY_WIFI_DEVICES
        } else {
            Manifest.permission.ACCESS_FINE_LOCATION
        }
    }
    // Only a grant opens the dialog and starts a scan, just as the already-granted branch below
    // does. A denial leaves the dialog closed and changes no state.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            isConnecting = false
            showDialog = true
            // The scan runs in the composition's scope, which is cancelled when this composable
            // leaves the composition. isScanning brackets the discoverDevices call so the list can
            // show progress.
            coroutineScope.launch {
                isScanning = true
                devices = viewModel.discoverDevices()
                isScanning = false
            }
        }
    }
    IconButton(
        onClick = {
            // While connected a tap ends the cast, and the track goes on here (as the Java rendering's TrackLoadLambda does).
            if (connectionState) {
                viewModel.stopCasting()
            } else if (ContextCompat.checkSelfPermission(context, requiredPermission) == PackageManager.PERMISSION_GRANTED) {
                // Clearing isConnecting first drops any connecting flag left from an earlier
                // device click before the dialog opens again.
                isConnecting = false
                showDialog = true
                coroutineScope.launch {
                    isScanning = true
                    // devices is not emptied before the scan, so the previous results stay visible
                    // until discoverDevices returns the new list.
                    devices = viewModel.discoverDevices()
                    isScanning = false
                }
            } else {
                // Without the permission, the tap only asks for it; the launcher callback above
                // continues the flow.
                permissionLauncher.launch(requiredPermission)
            }
        },
        modifier = modifier
    ) {
        PairingStatusIcon(connectionState = connectionState, tint = tint)
    }
    // The dialog stays open across rescans. It closes on dismissal, on the close button, or when a
    // device is picked; a pick sets isConnecting, asks the view model to connect, and hides the
    // dialog in that order.
    if (showDialog) {
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    coroutineScope.launch {
                        isScanning = true
                        // The refresh button rescans in place, replacing devices while the dialog
                        // stays open.
                        devices = viewModel.discoverDevices()
                        isScanning = false
                    }
                }) {
                    Icon(Icons.Filled.Refresh, contentDescription = null)
                }
            },
            dismissButton = {
                TextButton(onClick = { showDialog = false }) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            },
            title = { PairingDialogTitle(connectionState = connectionState, availableDevices = availableDevices) },
            text = {
                PairingDeviceList(
                    devices = devices,
                    isScanning = isScanning,
                    isConnecting = isConnecting,
                    onDeviceClick = { device ->
                        isConnecting = true
                        viewModel.connectToDevice(device)
                        showDialog = false
                    }
                )
            }
        )
    }
}

@Composable
fun QueueScreen(track: Track?, queue: List<Track>, likedTrackIds: Set<String>, onCloseClick: () -> Unit,
                onTrackSelect: (Track) -> Unit, onLikeToggle: (Track) -> Unit, onRemoveTrack: (Track) -> Unit,
                onClearQueue: () -> Unit, onReorder: (Int, Int) -> Unit, onTrackMenu: (Track) -> Unit,
                onPlayNext: (Track) -> Unit, onRemoveSelected: (Set<String>) -> Unit,
                onAddToPlaylist: (Set<String>) -> Unit, onDownloadSelected: (Set<String>) -> Unit) {
    val haptic = LocalHapticFeedback.current
    // The index of the current track in the queue, recomputed when the track id or the queue
    // changes. If the track is not found, indexOfFirst returns -1.
    val currentIndex = remember(track?.id, queue) { queue.indexOfFirst { it.id == track?.id } }
    // Shows only what comes after the current track. For example, with queue [A, B, C, D] and
    // track B, the index is 1, so drop(2) leaves [C, D]. With an index of -1, the whole queue is
    // shown.
    val tracksToShow = remember(queue, currentIndex) { if (currentIndex >= 0) queue.drop(currentIndex + 1) else queue }
    val listState = rememberLazyListState()
    var isSelectionMode by remember { mutableStateOf(false) }
    var selectedIds by remember { mutableStateOf(emptySet<String>()) }
    // The initial remember has no keys, so this list is built once. Later changes to tracksToShow
    // arrive only through the LaunchedEffect below.
    var queueItems by remember {
        mutableStateOf(tracksToShow.mapIndexed { index, item -> QueueItem("queue_" + item.id + "_init_" + index, item) })
    }
    // Keeps the existing item, and so its stable key, wherever the same track id sits at the same
    // index. Only changed positions get a new key built from track id and index, which also keeps
    // duplicate tracks at different indices apart.
    LaunchedEffect(tracksToShow) {
        queueItems = tracksToShow.mapIndexed { index, item ->
            queueItems.getOrNull(index)?.takeIf { it.track.id == item.id }
                ?: QueueItem("queue_" + item.id + "_init_" + index, item)
        }
    }
    // Number of list items placed before the queue entries
    val headerItemCount = if (track != null) 3 else 2
    // The reorderable state works in LazyColumn indices, which count the header rows as well as
    // the queue entries.
    val reorderableState = rememberReorderableLazyListState(listState) { from, to ->
        val fromIndex = from.index - headerItemCount
        val toIndex = to.index - headerItemCount
        // Subtracting the header rows gives queue positions. For example, with a current track
        // (three header rows), a drag from list index 5 to 7 becomes 2 to 4. A drag that starts or
        // ends on a header row falls outside the indices and is ignored.
        if (fromIndex in queueItems.indices && toIndex in queueItems.indices) {
            // The local list moves first so the drag shows at once, without waiting for the
            // caller's queue to change. Removing and then inserting at toIndex gives the final
            // position the library reported.
            queueItems = queueItems.toMutableList().apply { add(toIndex, removeAt(fromIndex)) }
            // The parent receives the same queue-relative indices, not list indices.
            onReorder(fromIndex, toIndex)
            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
    }
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0xFF121414)).statusBarsPadding().navigationBarsPadding()
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            state = listState,
            contentPadding = PaddingValues(bottom = 120.dp)
        ) {
            // Toggling selection from the header always clears the selected set, both when
            // entering and when leaving the mode.
            item {
                QueueHeader(
                    isSelectionMode = isSelectionMode,
                    onCloseClick = onCloseClick,
                    onClearQueue = onClearQueue,
                    onToggleSelection = {
                        isSelectionMode = !isSelectionMode
                        selectedIds = emptySet()
                    }
                )
            }
            // The current track gets its own highlighted row, with play, long press and
            // drag-handle actions left empty. This extra row is why headerItemCount becomes 3.
            if (track != null) {
                item {
                    TrackRow(
                        track = track,
                        isCurrentTrackPlaying = true,
                        isEditMode = false,
                        isItemDraggingCurrent = false,
                        isScrollingState = track.id in likedTrackIds,
                        onPlayClick = {},
                        onSelect = { onLikeToggle(track) },
                        onMore = { onTrackMenu(track) },
                        onLongPress = {},
                        onDragHandle = {},
                        modifier = Modifier
                    )
                }
            }
            // The section count is the local queueItems size, so it follows drags and removals
            // right away.
            item { QueueSectionHeader(count = queueItems.size) }
            // Items are keyed by QueueItem.key, which ReorderableItem also needs, so rows keep
            // their state while they move.
            items(queueItems, key = { it.key }) { item ->
                ReorderableItem(reorderableState, key = item.key) { isDragging ->
                    TrackRow(
                        track = item.track,
                        isCurrentTrackPlaying = false,
                        isEditMode = isSelectionMode,
                        isItemDraggingCurrent = isDragging,
                        isScrollingState = if (isSelectionMode) item.track.id in selectedIds else item.track.id in likedTrackIds,
                        onPlayClick = {
                            if (isSelectionMode) {
                                // In selection mode, tapping a row adds its id to the set or
                                // removes it. The heart icon then shows selection instead of the
                                // like state.
                                selectedIds = if (item.track.id in selectedIds) selectedIds - item.track.id else selectedIds + item.track.id
                            } else {
                                // Outside selection mode, tapping a row plays the track, and the
                                // modifier passed in makes only the edit-mode handle icon
                                // draggable.
                                onTrackSelect(item.track)
                            }
                        },
                        onSelect = { onLikeToggle(item.track) },
                        onMore = { onTrackMenu(item.track) },
                        onLongPress = {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            isSelectionMode = true
                            selectedIds = selectedIds + item.track.id
                        },
                        onDragHandle = { onRemoveTrack(item.track) },
                        modifier = Modifier.draggableHandle()
                    )
                }
            }
        }
        // Deselecting every row hides the bar but leaves selection mode on.
        val showSelectionBar = isSelectionMode && selectedIds.isNotEmpty()
        AnimatedVisibility(
            visible = showSelectionBar,
            modifier = Modifier.align(Alignment.BottomCenter).padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
            enter = slideInVertically { it } + fadeIn(),
            exit = slideOutVertically { it } + fadeOut()
        ) {
            // Only remove clears the selection and leaves selection mode; add to playlist and
            // download keep the set as it is.
            QueueSelectionBar(
                selectedCount = selectedIds.size,
                onRemove = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onRemoveSelected(selectedIds)
                    selectedIds = emptySet()
                    isSelectionMode = false
                },
                onAddToPlaylist = { onAddToPlaylist(selectedIds) },
                onDownload = { onDownloadSelected(selectedIds) }
            )
        }
    }
}

/** [TrackRow] for callers that pass the Composer by hand (TrackDownloadLambda). */
fun TrackRow(track: Track, isCurrentTrackPlaying: Boolean, isEditMode: Boolean, isItemDraggingCurrent: Boolean, isScrollingState: Boolean,
    onPlayClick: () -> Unit, onSelect: () -> Unit, onMore: () -> Unit, onLongPress: () -> Unit, onDragHandle: () -> Unit, modifier: Modifier,
    composer: androidx.compose.runtime.Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    runWith(composer) { TrackRow(track, isCurrentTrackPlaying, isEditMode, isItemDraggingCurrent, isScrollingState, onPlayClick, onSelect, onMore, onLongPress, onDragHandle, modifier) }

@Composable
fun TrackRow(track: Track, isCurrentTrackPlaying: Boolean, isEditMode: Boolean, isItemDraggingCurrent: Boolean, isScrollingState: Boolean,
    onPlayClick: () -> Unit, onSelect: () -> Unit, onMore: () -> Unit, onLongPress: () -> Unit, onDragHandle: () -> Unit, modifier: Modifier) {
    var menuExpanded by remember { mutableStateOf(false) }
    // A row is emphasised when it is either the playing track or the one being dragged.
    // Background, border and shadow all use this same test.
    val backgroundColor = if (!isCurrentTrackPlaying && !isItemDraggingCurrent) Color(0xFF161817) else Color(0xFF282B29)
    val borderColor = if (!isCurrentTrackPlaying && !isItemDraggingCurrent) Color.White.copy(alpha = 0.07f) else accentColor()
    // Modifier order matters here. The shadow comes before the clip so it draws outside the
    // rounded shape, and the clip comes before clickable so the ripple stays inside the corners.
    // The modifier parameter is not used on this Surface.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 3.dp)
            .shadow(
                elevation = if (!isCurrentTrackPlaying && !isItemDraggingCurrent) 0.dp else 12.dp,
                shape = RoundedCornerShape(14.dp),
                spotColor = accentColor()
            )
            .clip(RoundedCornerShape(14.dp))
            .clickable(onClick = onPlayClick)
            .glassBackground(cornerRadius = 14.dp, backgroundColor = backgroundColor, borderColor = borderColor),
        shape = RoundedCornerShape(14.dp),
        color = Color.Transparent
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            if (isEditMode) {
                // The caller's modifier lands only on this handle icon, which exists only in edit
                // mode, so any drag handle a caller passes in works only while editing.
                Icon(Icons.Filled.Menu, contentDescription = null, modifier = modifier)
            }
            Text(
                text = track.title,
                modifier = Modifier.weight(1f),
                color = if (isCurrentTrackPlaying) accentColor() else Color.White
            )
            // The filled or outlined heart follows isScrollingState, and tapping it calls
            // onSelect.
            IconButton(onClick = onSelect) {
                Icon(
                    if (isScrollingState) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                    contentDescription = null
                )
            }
            Box {
                // menuExpanded is local to each row, so opening the menu in one row does not
                // affect any other row.
                IconButton(onClick = { menuExpanded = true }) {
                    Icon(Icons.Filled.MoreVert, contentDescription = null)
                }
                // The menu receives this row's onMore, onLongPress and onDragHandle callbacks
                // directly.
                TrackMenu(
                    expanded = menuExpanded,
                    onDismiss = { menuExpanded = false },
                    onMore = onMore,
                    onLongPress = onLongPress,
                    onDragHandle = onDragHandle
                )
            }
        }
    }
}

@Composable
fun OtpInput(code: String, onCodeChange: (String) -> Unit, modifier: Modifier, onOtpComplete: ((String) -> Unit)?,
    autoFocus: Boolean, numericOnly: Boolean, allowedCharacters: String? = null, boxWidth: Dp = 44.dp, boxHeight: Dp = 54.dp) {
    // The one FocusRequester links the outer tap, the autoFocus effect and the hidden text field.
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    val allowedChars = allowedCharacters ?: if (numericOnly) "0123456789" else "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
    // Keyed on autoFocus, so focus is requested on first composition and again each time autoFocus
    // becomes true.
    LaunchedEffect(autoFocus) {
        if (autoFocus) focusRequester.requestFocus()
    }
    // The whole area focuses the field when tapped, and indication is null so no ripple shows.
    Box(
        modifier = modifier.clickable(interactionSource = interactionSource, indication = null) { focusRequester.requestFocus() },
        contentAlignment = Alignment.Center
    ) {
        // Invisible field that receives the keyboard input; the boxes below render the code
        BasicTextField(
            value = TextFieldValue(code, TextRange(code.length)),
            onValueChange = { value ->
                val normalized = if (numericOnly) value.text else value.text.uppercase()
                val filtered = normalized.filter { it in allowedChars }.take(6)
                if (filtered != code) {
                    // A change is reported only when the filtered text differs from code, so
                    // keystrokes that the filter drops produce no callback.
                    onCodeChange(filtered)
                    // Completion fires as the sixth character arrives. Done on the keyboard fires
                    // it again only if code already holds six characters.
                    if (filtered.length == 6) onOtpComplete?.invoke(filtered)
                }
            },
            modifier = Modifier.matchParentSize().focusRequester(focusRequester),
            keyboardOptions = KeyboardOptions(
                capitalization = if (numericOnly) KeyboardCapitalization.None else KeyboardCapitalization.Characters,
                keyboardType = if (numericOnly) KeyboardType.NumberPassword else KeyboardType.Ascii,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { if (code.length == 6) onOtpComplete?.invoke(code) }),
            cursorBrush = SolidColor(Color.Transparent),
            decorationBox = { }
        )
        // The field's decorationBox is empty and its cursor is transparent, so these six boxes are
        // the only visible rendering of code.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            repeat(6) { i ->
                val digit = code.getOrNull(i)?.toString() ?: ""
                // The active box is the next one to fill. For example, with code 12, boxes 0 and 1
                // are filled, box 2 is active, and boxes 3 to 5 are empty. With six characters, no
                // box is active.
                val isActive = i == code.length && code.length < 6
                val isFilled = i < code.length
                // Each box animates its own border colour, with a label that includes its index.
                val borderColor by animateColorAsState(
                    targetValue = if (isActive) MaterialTheme.colorScheme.primary else if (isFilled) Color(0xFF5A5A58) else Color(0xFF2A2A29),
                    label = "sonora_otp_border_$i"
                )
                // Active, filled and empty boxes use three different backgrounds, checked in that
                // order.
                val boxBackground = if (isActive) Color(0xFF222422) else if (isFilled) Color(0xFF1B1D1C) else Color(0xFF141615)
                Box(
                    modifier = Modifier
                        .width(boxWidth)
                        .height(boxHeight)
                        .clip(RoundedCornerShape(12.dp))
                        .background(boxBackground)
                        .border(if (isActive) 2.dp else 1.dp, borderColor, RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // A filled box shows its character; an empty active box shows a short bar in
                    // place of the hidden cursor.
                    if (digit.isNotEmpty()) {
                        Text(
                            text = digit,
                            color = Color.White,
                            style = MaterialTheme.typography.titleLarge.copy(fontSize = 22.sp, fontWeight = FontWeight.Bold)
                        )
                    } else if (isActive) {
                        Box(
                            modifier = Modifier
                                .width(14.dp)
                                .height(2.5.dp)
                                .clip(RoundedCornerShape(1.dp))
                                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.8f))
                        )
                    }
                }
            }
        }
    }
}

/**
 * Cache for buildLibraryMusicIcon. Setting it to null makes the next call build the icon again.
 */
var libraryMusicIcon: ImageVector? = null

/**
 * The allowCoreThreadTimeOut flag goes only to the PoolThreadFactory constructor.
 */
fun createBoundedExecutor(allowCoreThreadTimeOut: Boolean): ExecutorService {
    val factory = PoolThreadFactory(allowCoreThreadTimeOut)
    val cores = Runtime.getRuntime().availableProcessors()
    // One less than the number of cores, kept between 2 and 4. For example, 8 cores give 7, which
    // becomes 4; 2 cores give 1, which becomes 2; 4 cores give 3.
    val maxThreads = (cores - 1).coerceIn(2, 4)
    return Executors.newFixedThreadPool(maxThreads, factory)
}

fun buildLibraryMusicIcon(): ImageVector {
    // After the first call, every call returns the cached instance without building.
    libraryMusicIcon?.let { return it }
    // The 24 dp default size and the 24-unit viewport match, so one path unit is one dp at the
    // default size.
    val computedIcon = ImageVector.Builder(name = "Outlined.LibraryMusic", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f).apply {
        path(fill = SolidColor(Color(0xFF000000))) {
            moveTo(20f, 2f)
            lineTo(8f, 2f)
            curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
            verticalLineToRelative(12f)
            curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
            horizontalLineToRelative(12f)
            curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            lineTo(22f, 4f)
            curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
            close()
            moveTo(20f, 16f)
            lineTo(8f, 16f)
            lineTo(8f, 4f)
            horizontalLineToRelative(12f)
            verticalLineToRelative(12f)
            close()
            moveTo(12.5f, 15f)
            curveToRelative(1.38f, 0f, 2.5f, -1.12f, 2.5f, -2.5f)
            lineTo(15f, 7f)
            horizontalLineToRelative(3f)
            lineTo(18f, 5f)
            horizontalLineToRelative(-4f)
            verticalLineToRelative(5.51f)
            curveToRelative(-0.42f, -0.32f, -0.93f, -0.51f, -1.5f, -0.51f)
            curveToRelative(-1.38f, 0f, -2.5f, 1.12f, -2.5f, 2.5f)
            reflectiveCurveToRelative(1.12f, 2.5f, 2.5f, 2.5f)
            close()
            moveTo(4f, 6f)
            lineTo(2f, 6f)
            verticalLineToRelative(14f)
            curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
            horizontalLineToRelative(14f)
            verticalLineToRelative(-2f)
            lineTo(4f, 20f)
            lineTo(4f, 6f)
            close()
        } }.build()
    // The built icon is stored before it is returned, so later calls and librarySelectedIcon share
    // the same instance.
    libraryMusicIcon = computedIcon
    return computedIcon
}

// The remembered flags of these screens, written and read by their Java click actions
// (ClickAction, DismissAction2, ToggleStateAction, TrackLoadLambda, LikeToggleAction).

fun setSelected(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    // Writing a MutableState schedules recomposition of whatever composition read its value.
    state.value = value
}

// Screens.kt (ScreensKt) has its own setFlag in this package: this one keeps the Java name only.
@JvmName("setFlag")
fun setAlbumFlag(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    // Same write as setSelected, exposed to Java under the name given in JvmName.
    state.value = value
}

/**
 * Same write as the two setters above, under its own name.
 */
fun setAvailable(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * A read through this helper outside composition is not tracked for recomposition.
 */
fun isShowing(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value

/** The library tab's selected icon (LibraryTab.LIBRARY): the library music icon built above. */
fun librarySelectedIcon(): ImageVector = buildLibraryMusicIcon()

/** DevicePairingScreen as its restart lambda (app.ui.artist.PlaybackLambda) calls it from Java: raw tint bits, the caller's composer. */
@JvmName("DevicePairingScreen")
fun devicePairingScreenWith(viewModel: MainViewModel, modifier: Modifier, tint: Long, composer: androidx.compose.runtime.Composer, changed: Int) =
    runWith(composer) { DevicePairingScreen(viewModel, modifier, v0.Raw.color(tint)) }

/** OtpInput as its restart lambda (app.ui.artist.StyledFieldLambda) calls it from Java: raw box sizes, [defaults] bits 6-8 for the defaulted last three, the caller's composer. */
@JvmName("OtpInput")
fun otpInputWith(code: String, onCodeChange: (String) -> Unit, modifier: Modifier, onOtpComplete: ((String) -> Unit)?, autoFocus: Boolean, numericOnly: Boolean,
    allowedCharacters: String?, boxWidth: Float, boxHeight: Float, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
    runWith(composer) {
        // Each set bit restores the composable's own default. For example, defaults = 192 (64 +
        // 128) passes a null allowedCharacters and a 44 dp width, while the height still comes
        // from boxHeight converted to dp.
        OtpInput(code, onCodeChange, modifier, onOtpComplete, autoFocus, numericOnly, if (defaults and 64 != 0) null else allowedCharacters,
            if (defaults and 128 != 0) 44.dp else boxWidth.dp, if (defaults and 256 != 0) 54.dp else boxHeight.dp)
    }

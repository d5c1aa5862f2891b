/*
 * Compose UI pieces for a music app, plus a few helpers that have nothing to do with the screens.
 * LibraryScreen loads a tab's playlists and tracks, then lists them through PlaylistCard and
 * TrackListItem. MiniPlayer is a swipeable bar with MiniPlayerProgressBar drawn across its top
 * edge. VerificationDialog takes a code and offers a resend with a cooldown. getLayoutCoordinator
 * and findFocusOwner share one depth-first walk over a chain of nodes. getVisibilityIcon builds a
 * vector icon once and keeps it in the shared visibilityIcon field, while isFlashAvailable and
 * createTracedTask stand alone; most UI state is local remembered state, and nothing needs a
 * particular call order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.ui.components

import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import androidx.camera.camera2.internal.compat.quirk.FlashAvailabilityBufferUnderflowQuirk
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.F_2
import app.library.compose.AsyncImage
import com.example.spotifyclone.model.CuratedPlaylist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.getDisplayCoverUrl
import effects.glassCircle
import effects.glassSurface
import java.nio.BufferUnderflowException
import java.util.concurrent.Executor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import l1.H_2
import l1.v0_2
import navigation.LocalBottomContentPadding
import theme.AppFontFamily
import theme.TextSecondary
import theme.cardBorderColor
import theme.menuBackgroundColor
import app.ui.screens.LikeButton
import widgets.PlayingIndicatorOverlay
import kotlin.math.roundToInt
import l1.*
import M0.*
import C0.*
import x.p
import v.a
import Q2.O

object ComposeScreens {
    /**
     * Loads activeTab's content in a coroutine and shows a header row, then a spinner or the
     * playlists followed by the tracks. Each track row is marked current when its id equals
     * userLocation and liked when its id is in likedTrackIds, and every row action is forwarded to
     * the matching callback with that track.
     */
    @JvmStatic
    @Composable
    fun LibraryScreen(
        activeTab: String,
        likedTrackIds: Set<String>,
        userLocation: String,
        onBackClick: () -> Unit,
        onPlaylistSelect: (CuratedPlaylist) -> Unit,
        onTrackSelect: (Track, List<Track>) -> Unit,
        onLikeToggle: (Track) -> Unit,
        onAddToPlaylistClick: (Track) -> Unit,
        onOpenAlbum: (Track) -> Unit,
        onOpenArtist: (Track) -> Unit,
        onOpenAnnouncements: (Track) -> Unit
    ) {
        // These states are remembered without a key, so a tab switch keeps the previous lists
        // until the new load assigns them.
        var playlists by remember { mutableStateOf(emptyList<CuratedPlaylist>()) }
        var tracks by remember { mutableStateOf(emptyList<Track>()) }
        var isLoading by remember { mutableStateOf(true) }

        // Reload the content whenever the selected tab changes
        LaunchedEffect(activeTab) {
            // Set again on every run, not only the first, so switching tabs brings the spinner
            // back instead of showing the old tab's rows.
            isLoading = true
            // A change of activeTab cancels this coroutine at its next suspension point and starts
            // a new one, so the assignments below come from the most recent tab's run.
            val (loadedPlaylists, loadedTracks) = loadLibraryContent(activeTab)
            playlists = loadedPlaylists
            tracks = loadedTracks
            isLoading = false
        }

        // The bottom content padding comes from LocalBottomContentPadding, so the last rows can
        // scroll clear of whatever occupies that space.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .statusBarsPadding()
                .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(bottom = LocalBottomContentPadding.current)
        ) {
            // The header is its own item, so it stays visible while loading and scrolls away with
            // the list.
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onBackClick) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                    Text(
                        text = activeTab,
                        style = MaterialTheme.typography.titleLarge,
                        modifier = Modifier.weight(1f)
                    )
                    // The play-all button is hidden for an empty list, because tracks.first() in
                    // its handler would throw NoSuchElementException on an empty list.
                    if (tracks.isNotEmpty()) {
                        // Passes the first track together with the whole list, so the receiver
                        // gets both the start track and its surrounding queue.
                        IconButton(onClick = { onTrackSelect(tracks.first(), tracks) }) {
                            Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = null)
                        }
                    }
                }
            }
            // While loading, neither list is emitted, even if it still holds rows from the
            // previous tab.
            if (isLoading) {
                item {
                    CircularProgressIndicator()
                }
            } else {
                // No item key is given, so rows are identified by position; all playlists come
                // before any track.
                items(playlists) { playlist ->
                    PlaylistCard(
                        playlist = playlist,
                        onClick = { onPlaylistSelect(playlist) },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                // Every track's click hands over the full tracks list, the same queue context the
                // header's play button uses.
                items(tracks) { track ->
                    TrackListItem(
                        track = track,
                        isCurrent = track.id == userLocation,
                        isLiked = track.id in likedTrackIds,
                        onClick = { onTrackSelect(track, tracks) },
                        onLikeClick = { onLikeToggle(track) },
                        onAddToPlaylistClick = { onAddToPlaylistClick(track) },
                        onAlbumClick = { onOpenAlbum(track) },
                        onArtistClick = { onOpenArtist(track) },
                        onMoreClick = { onOpenAnnouncements(track) }
                    )
                }
            }
        }
    }

    /**
     * A floating player bar that reacts in four ways. A tap opens the player. A horizontal swipe
     * of at least 72dp calls onNext (leftward) or onPrevious (rightward), and the buttons handle
     * like, play/pause and an overflow menu of five actions. Drag position is raw state that a
     * spring animation follows, so the bar tracks the finger and springs back to zero after
     * release.
     */
    @JvmStatic
    @Composable
    fun MiniPlayer(
        track: Track,
        isPlaying: Boolean,
        isBuffering: Boolean,
        progressFlow: StateFlow<Int>,
        isLiked: Boolean,
        onPlayerClick: () -> Unit,
        onPlayPauseClick: () -> Unit,
        onLikeClick: () -> Unit,
        onNext: () -> Unit,
        onPrevious: () -> Unit,
        onOpenQueue: () -> Unit,
        onAddToPlaylist: () -> Unit,
        shuffleMode: Boolean,
        onToggleShuffle: () -> Unit,
        onOpenArtist: () -> Unit,
        sleepTimerActive: Boolean,
        onOpenSleepTimer: () -> Unit
    ) {
        var menuExpanded by remember { mutableStateOf(false) }
        val haptic = LocalHapticFeedback.current
        // A remembered source passed with indication = null, so tapping the bar shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Raw accumulated drag in pixels; animatedOffset springs toward it, which is what makes
        // the reset to 0f on release animate back.
        var dragOffset by remember { mutableFloatStateOf(0f) }
        val animatedOffset by animateFloatAsState(
            targetValue = dragOffset,
            animationSpec = spring(stiffness = 400f),
            label = "mini_player_drag"
        )
        // The swipe distance in pixels for the current density; at a density of 2.75, for example,
        // 72dp becomes 198px.
        val swipeThreshold = with(LocalDensity.current) { 72.dp.toPx() }
        // pointerInput(Unit) never restarts its block, so these updated-state holders let the
        // gesture call the callbacks from the latest composition rather than the ones captured the
        // first time.
        val currentOnNext by rememberUpdatedState(onNext)
        val currentOnPrevious by rememberUpdatedState(onPrevious)
        val currentOnPlayerClick by rememberUpdatedState(onPlayerClick)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .offset { IntOffset(animatedOffset.roundToInt(), 0) }
                .pointerInput(Unit) {
                    // A horizontal swipe past the threshold skips to the next or previous track
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            if (dragOffset <= -swipeThreshold) {
                                // Negative offsets mean a leftward drag. With a 198px threshold, a
                                // drag totalling -220px triggers next, while -150px does nothing
                                // and the bar springs back.
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                currentOnNext()
                            } else if (dragOffset >= swipeThreshold) {
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                // A rightward drag of at least the threshold, such as +200px
                                // against 198px, triggers previous with the same haptic pulse.
                                currentOnPrevious()
                            }
                            dragOffset = 0f
                        },
                        onDragCancel = { dragOffset = 0f },
                        onHorizontalDrag = { change, dragAmount ->
                            change.consume()
                            dragOffset += dragAmount
                        }
                    )
                }
                .glassSurface(22.dp, 20.dp)
                .clickable(interactionSource = interactionSource, indication = null) { currentOnPlayerClick() }
        ) {
            // Aligned to the top of the outer Box, so the progress line overlays the bar's upper
            // edge instead of taking a row of its own.
            Box(modifier = Modifier.align(Alignment.TopCenter)) {
                MiniPlayerProgressBar(track = track, progressFlow = progressFlow)
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Artwork
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(RoundedCornerShape(11.dp))
                        .border(1.dp, Color.White.copy(alpha = 0.15f), RoundedCornerShape(11.dp))
                ) {
                    AsyncImage(
                        model = getDisplayCoverUrl(track),
                        contentDescription = track.title,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    // Drawn after the image inside the same Box, so the overlay sits on top of the
                    // artwork at the same size.
                    PlayingIndicatorOverlay(isPlaying, Modifier.fillMaxSize())
                }

                Spacer(modifier = Modifier.width(10.dp))

                // Track Info - 2-line layout
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 4.dp)
                ) {
                    // With basicMarquee and a single line, a title wider than the column scrolls
                    // horizontally.
                    Text(
                        text = track.title,
                        modifier = Modifier.basicMarquee(),
                        color = Color.White,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFontFamily,
                            letterSpacing = (-0.2).sp
                        )
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Row(
                        modifier = Modifier.basicMarquee(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f, fill = false) lets a short artist name keep its natural
                        // width, while a long one is capped at the remaining space.
                        Text(
                            text = track.artist,
                            modifier = Modifier.weight(1f, fill = false),
                            color = TextSecondary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = AppFontFamily
                            )
                        )
                    }
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LikeButton(isLiked, onLikeClick, Modifier.size(40.dp), 20.dp, Color.White, TextSecondary)

                    // The haptic pulse fires before onPlayPauseClick, so it is felt even if the
                    // callback takes time.
                    IconButton(
                        onClick = {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            onPlayPauseClick()
                        },
                        modifier = Modifier
                            .size(42.dp)
                            .glassCircle(21.dp)
                    ) {
                        // While buffering, the spinner replaces the play/pause icon, but the
                        // button stays clickable.
                        if (isBuffering) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(20.dp),
                                color = Color.White,
                                strokeWidth = 2.dp
                            )
                        } else {
                            Icon(
                                imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                                contentDescription = null,
                                tint = Color.White
                            )
                        }
                    }

                    // Wrapping the button and the menu in one Box anchors the dropdown to the
                    // overflow button.
                    Box {
                        IconButton(
                            onClick = { menuExpanded = true },
                            modifier = Modifier.size(36.dp)
                        ) {
                            Icon(
                                imageVector = Icons.Filled.MoreVert,
                                contentDescription = null,
                                tint = Color.White
                            )
                        }
                        DropdownMenu(
                            expanded = menuExpanded,
                            onDismissRequest = { menuExpanded = false },
                            modifier = Modifier.background(menuBackgroundColor())
                        ) {
                            // Each menu item closes the menu before running its callback, so the
                            // menu is gone even if the callback navigates away.
                            DropdownMenuItem(
                                text = { Text("Coda") },
                                onClick = {
                                    menuExpanded = false
                                    onOpenQueue()
                                }
                            )
                            DropdownMenuItem(
                                text = { Text("Aggiungi a playlist") },
                                onClick = {
                                    menuExpanded = false
                                    onAddToPlaylist()
                                }
                            )
                            // The label reflects the current shuffleMode: when it is true the item
                            // offers to turn shuffle off, otherwise to turn it on.
                            DropdownMenuItem(
                                text = { Text(if (shuffleMode) "Disattiva shuffle" else "Attiva shuffle") },
                                onClick = {
                                    menuExpanded = false
                                    onToggleShuffle()
                                }
                            )
                            // The label is the artist's name itself; choosing it calls
                            // onOpenArtist.
                            DropdownMenuItem(
                                text = { Text(track.artist) },
                                onClick = {
                                    menuExpanded = false
                                    onOpenArtist()
                                }
                            )
                            // The label shows whether a timer is running, but either way the item
                            // opens the same sleep-timer callback.
                            DropdownMenuItem(
                                text = { Text(if (sleepTimerActive) "Timer attivo" else "Timer di spegnimento") },
                                onClick = {
                                    menuExpanded = false
                                    onOpenSleepTimer()
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /** MiniPlayerProgressBar as its restart lambda (app.ui.artist.TrackStatAction) calls it from Java, with the caller's composer. */
    @JvmStatic
    fun MiniPlayerProgress(track: Track, progressFlow: StateFlow<Int>, composer: androidx.compose.runtime.Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        app.ui.screens.runWith(composer) { MiniPlayerProgressBar(track, progressFlow) }

    /**
     * Collects the playback position from progressFlow as state and draws it as a thin bar whose
     * filled width is position divided by duration. The fraction is clamped to 0..1 and animated
     * over 200 ms, so it glides between position updates.
     */
    @Composable
    fun MiniPlayerProgressBar(
        track: Track,
        progressFlow: StateFlow<Int>
    ) {
        val position by progressFlow.collectAsState()
        // Without a known duration the current position stands in for it
        val duration = if (track.durationSeconds > 0) {
            track.durationSeconds
        } else {
            // With no known duration, a position of 30 gives 30/30, a full bar. A position of 0
            // gives 0/1, so the divisor is never zero.
            position.coerceAtLeast(1)
        }
        // Clamping covers positions past the duration: 200 against a 180-second track is held at
        // 1.0. A normal case, 45 of 180, gives 0.25.
        val progress by animateFloatAsState(
            targetValue = (position.toFloat() / duration).coerceIn(0f, 1f),
            animationSpec = tween(durationMillis = 200, easing = LinearEasing),
            label = "smooth_mini_progress"
        )
        // Remembered so the translucent track color is not rebuilt on every recomposition.
        val trackColor = remember { Color.White.copy(alpha = 0.12f) }

        // The Spacer only reserves a full-width strip 2.5dp high; drawBehind paints the dim track
        // first and the white fill over it.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.5.dp)
                .drawBehind {
                    drawRect(color = trackColor)
                    // The filled width is the strip width times progress, so at 0.25 on a 400px
                    // strip the white part is 100px wide.
                    drawRect(color = Color.White, size = Size(size.width * progress, size.height))
                }
        )
    }

    /**
     * Cache for getVisibilityIcon: null until its first call, then the built ImageVector that
     * every later call returns.
     */
    @JvmField
    var visibilityIcon: ImageVector? = null

    /**
     * Walks the node chain that starts at layoutNode.s0.e and looks for the first v0_2, then
     * returns a t1.n_2 built from that node's N, includeTail, layoutNode and layoutNode.w() (or a
     * new t1.j_2 when that is null). Bit 8 of P marks a node as a candidate, and bit 8 of Q
     * decides whether the walk continues along S. Inside a candidate, l1.m_2 nodes are searched
     * depth-first through their c0 children.
     */
    fun getLayoutCoordinator(
        layoutNode: H_2,
        includeTail: Boolean
    ): t1.n_2 {
        val head: M0.q_2 = layoutNode.s0.e
        var semanticsNode: M0.q_2? = null
        // The walk starts only if the head's Q has bit 8, and it stops at the first node whose Q
        // lacks it. So Q's bit 8 is treated as saying that a match may still lie at or after that
        // node.
        if (head.Q and 8 != 0) {
            var self: M0.q_2? = head
            outer@ while (self != null) {
                if (self.P and 8 != 0) {
                    var delegate: M0.q_2? = self
                    var stack: C0.e_2? = null
                    while (delegate != null) {
                        if (delegate is v0_2) {
                            semanticsNode = delegate
                            break@outer
                        }
                        // Only l1.m_2 nodes whose own P has bit 8 are opened up; their children
                        // are visited through c0 and then the S links.
                        if (delegate.P and 8 != 0 && delegate is l1.m_2) {
                            var child: M0.q_2? = delegate.c0
                            var childCount = 0
                            while (child != null) {
                                if (child.P and 8 != 0) {
                                    childCount++
                                    if (childCount == 1) {
                                        delegate = child
                                    } else {
                                        if (stack == null) {
                                            // The stack is created only when a second matching
                                            // child appears, with room for 16 entries.
                                            stack = C0.e_2(arrayOfNulls<M0.q_2>(16))
                                        }
                                        if (delegate != null) {
                                            stack.b(delegate)
                                            delegate = null
                                        }
                                        stack.b(child)
                                    }
                                }
                                child = child.S
                            }
                            // A single match has already become the next delegate, so the loop
                            // continues without consulting the stack.
                            if (childCount == 1) {
                                continue
                            }
                        }
                        // The next delegate comes from l1.f_2.f with the stack, and a null result
                        // ends the inner loop for this chain node.
                        delegate = l1.f_2.f(stack)
                    }
                }
                if (self.Q and 8 == 0) break
                self = self.S
            }
        }
        // If no v0_2 was found, semanticsNode is still null and !! throws NullPointerException, so
        // callers need a chain that contains one.
        val innerNode = semanticsNode!!.N
        val config = layoutNode.w() ?: t1.j_2()
        return t1.n_2(innerNode, includeTail, layoutNode, config)
    }

    /**
     * A clickable column showing a square cover, an optional track-count badge, the title and an
     * optional description. Clip comes before clickable so the click ripple stays inside the
     * rounded shape. The padding comes after, so the 4dp margin is still part of the click area.
     */
    @Composable
    fun PlaylistCard(
        playlist: CuratedPlaylist,
        onClick: () -> Unit,
        modifier: Modifier
    ) {
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(16.dp))
                .clickable(onClick = onClick)
                .padding(4.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(14.dp))
                    .border(1.dp, cardBorderColor(), RoundedCornerShape(14.dp))
            ) {
                AsyncImage(
                    model = playlist.coverUrl,
                    contentDescription = playlist.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // The gradient starts at y = 60px and darkens to 65% black at the bottom, so the
                // badge stays readable on light covers.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.65f)),
                                startY = 60f
                            )
                        )
                )
                // The badge is shown only for a positive count; 0 or a negative count hides it.
                if (playlist.trackCount > 0) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(8.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(Color.Black.copy(alpha = 0.7f))
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                    ) {
                        Text(
                            text = "" + playlist.trackCount + " brani",
                            color = Color.White,
                            style = MaterialTheme.typography.labelSmall.copy(
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = playlist.title,
                color = MaterialTheme.colorScheme.onBackground,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            // A blank description skips both the text and its 2dp spacer, so the card does not
            // grow.
            if (playlist.description.isNotBlank()) {
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = playlist.description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp)
                )
            }
        }
    }

    /**
     * A code-entry dialog. submitCode clears focus, marks verification in progress and calls
     * onSendCode(accountName, code) in a coroutine tied to the composition. A true result calls
     * onVerifySuccess; false shows an error. The resend button stores the Int returned by
     * onClearError(email) as a cooldown, which ticks down once a second while the button stays
     * disabled.
     */
    @Composable
    fun VerificationDialog(
        username: String,
        email: String,
        onDismissRequest: () -> Unit,
        onVerifySuccess: () -> Unit,
        isLoading: Boolean = false,
        accountName: String = username,
        onSendCode: suspend (String, String) -> Boolean,
        onClearError: suspend (String) -> Int
    ) {
        val scope = rememberCoroutineScope()
        val focusManager = LocalFocusManager.current
        // The code, messages and countdown use rememberSaveable and survive recreation such as
        // rotation. isVerifying uses plain remember, so it starts out false again afterwards.
        var code by rememberSaveable { mutableStateOf("") }
        var isVerifying by remember { mutableStateOf(false) }
        var errorMessage by rememberSaveable { mutableStateOf<String?>(null) }
        var infoMessage by rememberSaveable { mutableStateOf<String?>(null) }
        var resendCountdown by rememberSaveable { mutableIntStateOf(0) }

        // Counts the resend cooldown down one second at a time
        LaunchedEffect(resendCountdown) {
            // Each decrement changes the effect's key, which restarts it for the next tick. A
            // countdown of 30 therefore reaches 0 after about 30 one-second waits.
            if (resendCountdown > 0) {
                delay(1000)
                resendCountdown--
            }
        }

        // Shared by the keyboard Done action and the Verifica button, so both follow the same
        // path.
        val submitCode: (String) -> Unit = { enteredCode ->
            focusManager.clearFocus()
            isVerifying = true
            errorMessage = null
            scope.launch {
                // The coroutine belongs to rememberCoroutineScope, so it is cancelled if the
                // dialog leaves the composition before onSendCode returns.
                val verified = onSendCode(accountName, enteredCode)
                isVerifying = false
                if (verified) {
                    onVerifySuccess()
                } else {
                    errorMessage = "Codice non valido"
                }
            }
        }

        // Back presses and outside taps are ignored while a verification is running.
        Dialog(
            onDismissRequest = {
                if (!isVerifying) {
                    onDismissRequest()
                }
            },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Surface(
                shape = RoundedCornerShape(24.dp),
                color = MaterialTheme.colorScheme.surface
            ) {
                Column(
                    modifier = Modifier.padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = username,
                        style = MaterialTheme.typography.titleLarge
                    )
                    Text(
                        text = email,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Each edit clears errorMessage, so an old error disappears as soon as the
                    // user types.
                    OutlinedTextField(
                        value = code,
                        onValueChange = {
                            code = it
                            errorMessage = null
                        },
                        singleLine = true,
                        enabled = !isVerifying && !isLoading,
                        keyboardActions = KeyboardActions(onDone = { submitCode(code) })
                    )
                    errorMessage?.let {
                        Text(text = it, color = MaterialTheme.colorScheme.error)
                    }
                    infoMessage?.let {
                        Text(text = it, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // The button needs a non-blank code and is disabled both during verification
                    // and while the caller reports isLoading.
                    Button(
                        onClick = { submitCode(code) },
                        enabled = code.isNotBlank() && !isVerifying && !isLoading
                    ) {
                        if (isVerifying) {
                            CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                        } else {
                            Text("Verifica")
                        }
                    }
                    TextButton(
                        onClick = {
                            scope.launch {
                                // The cooldown is whatever onClearError returns. For example, 60
                                // shows "Reinvia (60)" and keeps the button disabled for about a
                                // minute, while 0 re-enables it at once; infoMessage is set after
                                // the call either way.
                                resendCountdown = onClearError(email)
                                infoMessage = "Codice inviato"
                            }
                        },
                        enabled = resendCountdown == 0 && !isVerifying
                    ) {
                        Text(if (resendCountdown > 0) "Reinvia ($resendCountdown)" else "Reinvia codice")
                    }
                    // The cancel button calls onDismissRequest directly rather than through the
                    // Dialog's guard; its enabled flag gives the same block while verifying.
                    TextButton(
                        onClick = onDismissRequest,
                        enabled = !isVerifying
                    ) {
                        Text("Annulla")
                    }
                }
            }
        }
    }

    /**
     * Uses the same chain and depth-first walk as getLayoutCoordinator, but accepts a v0_2 only
     * when its g0() returns true. If no node qualifies it returns null instead of throwing.
     */
    fun findFocusOwner(
        layoutNode: H_2
    ): v0_2? {
        val head: M0.q_2 = layoutNode.s0.e
        var focusNode: M0.q_2? = null
        if (head.Q and 8 != 0) {
            var self: M0.q_2? = head
            outer@ while (self != null) {
                if (self.P and 8 != 0) {
                    var current: M0.q_2? = self
                    var stack: C0.e_2? = null
                    while (current != null) {
                        if (current is v0_2) {
                            // A v0_2 whose g0() is false is neither returned nor opened up; the
                            // else-if means the search moves on to the next stacked node.
                            if (current.g0()) {
                                focusNode = current
                                break@outer
                            }
                        } else if (current.P and 8 != 0 && current is l1.m_2) {
                            var node: M0.q_2? = current.c0
                            var childCount = 0
                            while (node != null) {
                                if (node.P and 8 != 0) {
                                    childCount++
                                    if (childCount == 1) {
                                        current = node
                                    } else {
                                        if (stack == null) {
                                            stack = C0.e_2(arrayOfNulls<M0.q_2>(16))
                                        }
                                        if (current != null) {
                                            stack.b(current)
                                            current = null
                                        }
                                        stack.b(node)
                                    }
                                }
                                node = node.S
                            }
                            // As in getLayoutCoordinator, a lone matching child is searched next
                            // directly; two or more go through the stack.
                            if (childCount == 1) {
                                continue
                            }
                        }
                        current = l1.f_2.f(stack)
                    }
                }
                if (self.Q and 8 == 0) break
                self = self.S
            }
        }
        return focusNode as v0_2?
    }

    /**
     * Builds the vector on the first call and stores it in visibilityIcon, so later calls return
     * the same instance without rebuilding.
     */
    fun getVisibilityIcon(): ImageVector {
        val cached = visibilityIcon
        if (cached != null) return cached

        // A 24-unit viewport at 24dp means one path unit is one dp at the default size.
        val builder = ImageVector.Builder(
            name = "Filled.Visibility",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        )
        // Three closed contours, all centred on (12, 12). The outer one reaches from x = 1 to x =
        // 23 and from y = 4.5 to y = 19.5, and it is followed by a circle of radius 5 and a circle
        // of radius 3.
        val path = PathBuilder().apply {
            moveTo(12f, 4.5f)
            curveTo(7f, 4.5f, 2.73f, 7.61f, 1f, 12f)
            curveToRelative(1.73f, 4.39f, 6f, 7.5f, 11f, 7.5f)
            reflectiveCurveToRelative(9.27f, -3.11f, 11f, -7.5f)
            curveToRelative(-1.73f, -4.39f, -6f, -7.5f, -11f, -7.5f)
            close()
            moveTo(12f, 17f)
            curveToRelative(-2.76f, 0f, -5f, -2.24f, -5f, -5f)
            reflectiveCurveToRelative(2.24f, -5f, 5f, -5f)
            reflectiveCurveToRelative(5f, 2.24f, 5f, 5f)
            reflectiveCurveToRelative(-2.24f, 5f, -5f, 5f)
            close()
            moveTo(12f, 9f)
            curveToRelative(-1.66f, 0f, -3f, 1.34f, -3f, 3f)
            reflectiveCurveToRelative(1.34f, 3f, 3f, 3f)
            reflectiveCurveToRelative(3f, -1.34f, 3f, -3f)
            reflectiveCurveToRelative(-1.34f, -3f, -3f, -3f)
            close()
        }
        // Under the NonZero fill rule, whether the inner circles show as holes depends on the
        // direction in which each contour is drawn.
        builder.addPath(
            pathData = path.nodes,
            pathFillType = PathFillType.NonZero,
            fill = SolidColor(Color.Black)
        )

        val newIcon = builder.build()
        visibilityIcon = newIcon
        return newIcon
    }

    /**
     * Reads FLASH_INFO_AVAILABLE through cameraInfo.O cast to v.j_2 and reports true only for an
     * explicit true. A BufferUnderflowException from the read, or a missing value, both yield
     * false; other exceptions, including a failing cast, are not caught here.
     */
    fun isFlashAvailable(cameraInfo: Q2.q_2): Boolean {
        var flashAvailable: Boolean?
        try {
            flashAvailable = (cameraInfo.O as v.j_2).a(CameraCharacteristics.FLASH_INFO_AVAILABLE) as Boolean?
        } catch (exception: BufferUnderflowException) {
            // The branch depends on whether x.a_2.a.p returns something for
            // FlashAvailabilityBufferUnderflowQuirk; both branches end with false.
            if (x.a_2.a.p(FlashAvailabilityBufferUnderflowQuirk::class.java) != null) {
                String.format(
                    "Device is known to throw an exception while checking flash availability. Flash is not available. [Manufacturer: %s, Model: %s, API Level: %d].",
                    Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT
                )
                t4.a_2.l("FlashAvailability")
            } else {
                // This branch also passes the caught exception, with a message that names the
                // manufacturer, model and SDK level.
                t4.a_2.p(
                    "FlashAvailability",
                    String.format(
                        "Exception thrown while checking for flash availability on device not known to throw exceptions during this check. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: %s, Model: %s, API Level: %d].\nFlash is not available.",
                        Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT
                    ),
                    exception
                )
            }
            flashAvailable = false
        }

        // Null here means the lookup returned no value, because the exception path has already set
        // false.
        if (flashAvailable == null) {
            t4.a_2.V(
                "FlashAvailability",
                "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available."
            )
        }

        return flashAvailable ?: false
    }

    /**
     * Wraps command in a v4.B_2 together with executor, tracer, label and a new F_2 seeded with
     * work.A_2.c. It hands that to d1.c_2.K and returns a work.A_2 pairing the same F_2 instance
     * with the resulting value.
     */
    fun createTracedTask(
        tracer: v4.k,
        label: String,
        executor: Executor,
        command: () -> Unit
    ): work.A_2 {
        val liveData = F_2(work.A_2.c)
        val future = d1.c_2.K(v4.B_2(executor, tracer, label, command, liveData))
        return work.A_2(liveData, future)
    }
}

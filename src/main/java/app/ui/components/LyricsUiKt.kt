/*
 * Compose pieces for a lyrics screen. nowPlayingScreen takes lines from LyricsUiState and restores
 * the per-track offset and font scale from preferences. It then shows a placeholder, the
 * three-line lyricsView or the scrolling lyricsPanel of lyricLine rows. Both lyric views find the
 * active line from the seek position when it is non-negative, otherwise from playback progress,
 * plus the offset: it is the last line whose timestamp is at or before that sum, and tapping a
 * line seeks to its timestamp minus the offset. Selection mode collects line indices, which
 * trackOptions draws as a card and passes to ShareLyricsAction. Also here: a looping visualizer, a
 * party invite banner, a camera capability check, a text-style resolver and entry points that Java
 * calls with an explicit composer.
 */
@file:JvmName("LyricsUiKt")

package app.ui.components

import android.content.SharedPreferences
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.camera2.internal.compat.CameraManagerCompat
import androidx.camera.core.InitializationException
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.DragInteraction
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.isUnspecified
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import o5.LyricsUiState
import app.ui.player.AudioVisualStyle
import app.ui.theme.AppFontFamily
import app.ui.theme.ColorStyle
import app.ui.theme.PaletteBackground
import app.ui.theme.accentColor
import app.ui.theme.loadPalette
import B.t_2
import com.example.spotifyclone.model.LyricLine
import com.example.spotifyclone.model.PartyInviteNotification
import com.example.spotifyclone.model.Track
import app.ui.screens2.ShareLyricsAction
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

var cachedFont: ImageVector? = null

@Composable
fun audioVisualizer(
    isPlaying: Boolean,
    color: Color,
    modifier: Modifier = Modifier,
    barCount: Int = 24,
    style: AudioVisualStyle? = AudioVisualStyle.SPECTRUM_BARS,
    onTap: (() -> Unit)? = null
) {
    // Seeded from style only on first composition; remember has no key, so a later change of the
    // style argument does not reset it, and without onTap each tap moves it to the next style.
    var selectedStyle by remember { mutableStateOf(style) }
    // A given style is only forced when the caller handles taps itself
    val activeStyle = if (onTap != null && style != null) style else selectedStyle

    // One transition drives every frame; the drawing code never animates on its own, it only reads
    // phase.
    val infiniteTransition = rememberInfiniteTransition(label = "audio_vis_master_loop")

    // While playing, phase sweeps linearly from 0 to 1 every 1200 ms and then jumps back to 0;
    // when paused it holds at 0.18, so the bars or wave freeze in one still shape.
    val phase: State<Float> = if (isPlaying) {
        infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(1200, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "vis_phase"
        )
    } else {
        remember { mutableFloatStateOf(0.18f) }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .semantics { role = Role.Image }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // With a caller-supplied tap handler the tap is passed on and the shown style
                // stays whatever activeStyle resolved to.
                if (onTap != null) {
                    onTap()
                } else {
                    val styles = AudioVisualStyle.values()
                    // The next style wraps around: with n styles, ordinal n-1 goes back to 0, and
                    // a null selection gives (-1 + 1) % n = 0, the first style.
                    selectedStyle = styles[((selectedStyle?.ordinal ?: -1) + 1) % styles.size]
                }
            }
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .height(30.dp)
            .drawBehind {
                // Sizes and phase are read inside drawBehind, so each animation frame only redraws
                // this box instead of recomposing it.
                val height = size.height
                val width = size.width

                val currentPhase = phase.value
                // Only SPECTRUM_BARS draws bars; every other value, null included, falls to the
                // waveform branch.
                if (activeStyle == AudioVisualStyle.SPECTRUM_BARS) {
                    val totalNodes = barCount.toFloat()
                    // Each bar gets an equal slot of width / barCount and fills 60% of it, for
                    // example 240 px and 24 bars give 10 px slots and 6 px bars; with barCount 0
                    // the loop below never runs.
                    val nodeSpacing = width / totalNodes
                    val nodeWidth = nodeSpacing * 0.60f

                    for (i in 0 until barCount) {
                        val x = i * nodeSpacing

                        // Dynamic decreasing modulation height for natural, symmetrical spectrum bars
                        val p1 = kotlin.math.sin(currentPhase * kotlin.math.PI * 2.0 + i.toDouble() * 0.31).toFloat() * 0.42f
                        // Two waves at different speeds, with per-bar offsets of 0.31 and 0.65
                        // radians, give neighbouring bars related but unequal heights that shift
                        // as the phase moves.
                        val p2 = kotlin.math.cos(currentPhase * kotlin.math.PI * 3.0 + i.toDouble() * 0.65).toFloat() * 0.30f
                        // Base of 0.35 plus terms of at most 0.42 and 0.30 gives a raw range of
                        // about -0.37 to 1.07.
                        var normalizedAmp = 0.35f + p1 + p2
                        // The clamp keeps every bar between a quarter and the full height: a raw
                        // 1.07 draws at 1.0, a raw -0.2 at 0.25.
                        normalizedAmp = normalizedAmp.coerceIn(0.25f, 1.0f)

                        // Bar height is a fraction of the box height, e.g. 40 px tall with
                        // amplitude 0.5 gives a 20 px bar.
                        val barHeight = height * normalizedAmp
                        // Centres the bar vertically: in that 40 px box the 20 px bar starts at y
                        // = 10.
                        val startY = (height - barHeight) / 2f

                        // The gradient spans exactly this bar, so each bar is fully opaque at its
                        // middle and fades to 5% alpha at both ends whatever its height.
                        val gradient = Brush.verticalGradient(
                            colors = listOf(
                                color.copy(alpha = 0.05f),
                                color.copy(alpha = 0.35f),
                                color.copy(alpha = 1.0f),
                                color.copy(alpha = 0.35f),
                                color.copy(alpha = 0.05f)
                            ),
                            startY = startY,
                            endY = startY + barHeight
                        )

                        // The outline uses an 8 dp radius while the filled bar below uses 6 dp.
                        val cornerSize = CornerRadius(8.dp.toPx(), 8.dp.toPx())

                        // Draw bezel border
                        drawRoundRect(
                            brush = Brush.verticalGradient(
                                listOf(Color.White.copy(alpha = 0.2f), Color.Transparent, Color.White.copy(alpha = 0.2f))
                            ),
                            topLeft = Offset(x + 1.dp.toPx(), startY + 1.dp.toPx()),
                            size = Size(nodeWidth + 2.dp.toPx(), barHeight + 2.dp.toPx()),
                            cornerRadius = cornerSize,
                            style = Stroke(width = 1.dp.toPx())
                        )

                        // Filled bar drawn after the outline, so it paints over the outline where
                        // they overlap.
                        drawRoundRect(
                            brush = gradient,
                            topLeft = Offset(x + 1.dp.toPx(), startY + 1.dp.toPx()),
                            size = Size(nodeWidth - 2.dp.toPx(), barHeight - 2.dp.toPx()),
                            cornerRadius = CornerRadius(6.dp.toPx(), 6.dp.toPx())
                        )
                    }
                } else {
                    // Wave centred on mid-height; with 40% of the height as amplitude and a
                    // combined factor of at most 1, the line stays between 10% and 90% of the
                    // height.
                    val baseline = height * 0.5f
                    val activeAmp = height * 0.40f

                    // The path is rebuilt on every frame because each point depends on the current
                    // phase.
                    val activeWavePath = Path().apply {
                        // Starts on the baseline at the left edge, so the first segment runs from
                        // there to the first sampled point.
                        moveTo(0f, baseline)
                        // 101 samples, i from 0 to 100 inclusive, so the last point lands exactly
                        // at x = width.
                        for (i in 0..100) {
                            val progress = i.toFloat() / 100f
                            val x = width * progress
                            // 3.5π across the width gives 1.75 sine cycles, moved forward by one
                            // full cycle per phase loop.
                            val sinVal = kotlin.math.sin(progress.toDouble() * kotlin.math.PI * 3.5 + currentPhase * kotlin.math.PI * 2.0).toFloat()
                            // A slower cosine shifted the opposite way, against the phase, so the
                            // shape changes rather than just sliding.
                            val cosVal = kotlin.math.cos(progress.toDouble() * kotlin.math.PI * 1.5 - currentPhase * kotlin.math.PI * 1.5).toFloat()
                            // Weights 0.7 and 0.3 add up to 1, which keeps the amplitude factor
                            // within -1 to 1.
                            val amplitude = (sinVal * 0.7f + cosVal * 0.3f)
                            val y = baseline + amplitude * activeAmp
                            lineTo(x, y)
                        }
                        // Ends back on the baseline at the right edge.
                        lineTo(width, baseline)
                    }

                    // Drawn only as a 2.5 dp round-capped stroke; the horizontal gradient fades
                    // the line to 10% alpha at both sides.
                    drawPath(
                        path = activeWavePath,
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                color.copy(alpha = 0.1f),
                                color.copy(alpha = 0.8f),
                                color,
                                color.copy(alpha = 0.8f),
                                color.copy(alpha = 0.1f)
                            )
                        ),
                        style = Stroke(width = 2.5.dp.toPx(), cap = StrokeCap.Round)
                    )
                }
            }
    )
}

@Composable
fun avatarInitial(name: String) {
    // Takes the first character uppercased as a String, which can hold more than one letter for
    // some characters; an empty name shows "P".
    val char = name.firstOrNull()?.uppercase() ?: "P"
    // 42 dp circle with a diagonal gradient from the theme accent colour to a fixed green, with
    // the letter centred.
    Box(
        modifier = Modifier
            .size(42.dp)
            .clip(CircleShape)
            .background(Brush.linearGradient(listOf(accentColor().copy(alpha = 0.7f), Color(0xFF1DB954).copy(alpha = 0.3f)))),
        contentAlignment = Alignment.Center
    ) {
        Text(
            char,
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun lyricsView(
    lines: List<LyricLine>,
    isSynced: Boolean,
    progressFlow: StateFlow<Long>,
    seekFlow: StateFlow<Long>?,
    offsetMs: Long,
    scale: Float,
    onSeek: (Long) -> Unit,
    onLineClick: ((Long) -> Unit)?
) {
    // Compact view: previous, current and next line only
    val haptic = LocalHapticFeedback.current
    // Progress and the seek flow are collected as Compose state so the index below follows them.
    val progress by progressFlow.collectAsState()
    // Without a seekFlow this local flow holding -1 is collected instead, so seekPosition stays
    // negative and progress is always used.
    val fallbackSeek = remember { MutableStateFlow(-1L) }
    val seekPosition by (seekFlow ?: fallbackSeek).collectAsState()
    // Keyed on lines, isSynced and offsetMs, so it is rebuilt when any of them changes; progress
    // and seekPosition are read inside derivedStateOf, so progress ticks only recompose when the
    // index actually moves.
    val currentIndex by remember(lines, isSynced, offsetMs) {
        derivedStateOf {
            if (!isSynced) {
                -1
            } else {
                // A non-negative seek position takes priority over progress; e.g. progress 61_000
                // with offset 500 gives 61_500.
                val position = (if (seekPosition >= 0L) seekPosition else progress) + offsetMs
                // With lines at 60_000 and 62_000, position 61_500 picks the first of them; a
                // position before every timestamp gives -1.
                lines.indexOfLast { it.actualTimestampMs <= position }
            }
        }
    }

    val prev = lines.getOrNull(currentIndex - 1)
    val current = lines.getOrNull(currentIndex)
    val next = lines.getOrNull(currentIndex + 1)

    Box(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Without a previous line a 24 dp spacer keeps the current line roughly in place.
            if (prev != null) {
                Text(
                    text = prev.text.ifBlank { "♪" },
                    modifier = Modifier
                        .clickable {
                            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            // The offset is removed from the seek target, so after seeking,
                            // progress plus offset lands on the line's timestamp: a line at 12_000
                            // with offset 500 seeks to 11_500, and a line at 200 clamps to 0.
                            val target = (prev.actualTimestampMs - offsetMs).coerceAtLeast(0L)
                            onSeek(target)
                            onLineClick?.invoke(target)
                        }
                        .padding(horizontal = 12.dp),
                    style = TextStyle(
                        color = Color.White.copy(alpha = 0.32f),
                        fontSize = 17.sp * scale,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFontFamily,
                        textAlign = TextAlign.Center
                    )
                )
            } else {
                Spacer(modifier = Modifier.height(24.dp))
            }

            // Highlighted card for the current line, clipped to 22 dp corners and outlined in the
            // accent colour.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(22.dp))
                    .background(Color.White.copy(alpha = 0.08f), RectangleShape)
                    .border(1.5.dp, accentColor().copy(alpha = 0.4f), RoundedCornerShape(22.dp))
                    .padding(horizontal = 24.dp, vertical = 28.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null current line (before the first timestamp or unsynced) and a blank
                    // line both show the note symbol.
                    Text(
                        text = current?.text?.ifBlank { "♪" } ?: "♪",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 28.sp * scale,
                            fontWeight = FontWeight.Black,
                            fontFamily = AppFontFamily,
                            letterSpacing = (-0.6).sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 38.sp * scale
                        )
                    )
                }
            }

            if (next != null) {
                // The upcoming line is drawn larger and brighter than the previous one (19 sp at
                // 0.48 alpha against 17 sp at 0.32).
                Text(
                    text = next.text.ifBlank { "♪" },
                    modifier = Modifier
                        .clickable {
                            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            // Same offset removal and zero clamp as for the previous line.
                            val target = (next.actualTimestampMs - offsetMs).coerceAtLeast(0L)
                            onSeek(target)
                            onLineClick?.invoke(target)
                        }
                        .padding(horizontal = 12.dp),
                    style = TextStyle(
                        color = Color.White.copy(alpha = 0.48f),
                        fontSize = 19.sp * scale,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFontFamily,
                        textAlign = TextAlign.Center
                    )
                )
            } else {
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

@Composable
fun lyricLine(
    line: LyricLine,
    isSynced: Boolean,
    isActive: Boolean,
    isSelected: Boolean,
    isSelectionMode: Boolean,
    distance: Int,
    offsetMs: Long,
    scale: Float,
    onToggleSelection: () -> Unit,
    onSeek: (Long) -> Unit,
    onLineClick: ((Long) -> Unit)?
) {
    // Selection mode overrides distance: selected rows are opaque and the rest 0.75. Unsynced rows
    // all sit at 0.95, and synced rows fade by distance: 1.0, 0.65, 0.4, then 0.2 from three lines
    // away.
    val alpha by animateFloatAsState(
        targetValue = when {
            isSelectionMode && isSelected -> 1.0f
            isSelectionMode -> 0.75f
            !isSynced -> 0.95f
            distance == 0 -> 1.0f
            distance == 1 -> 0.65f
            distance == 2 -> 0.4f
            else -> 0.2f
        },
        animationSpec = spring(stiffness = 200f),
        label = "lineAlpha"
    )
    // The active row grows to 1.04; other rows shrink 1.5% per line of distance, capped at 6%, so
    // distance 2 gives 0.97 and distance 5 gives 0.94. In selection mode the active row gets the
    // distance-based value too.
    val textScale by animateFloatAsState(
        targetValue = if (isActive && !isSelectionMode) 1.04f else 1.0f - (distance * 0.015f).coerceAtMost(0.06f),
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
        label = "lineScale"
    )
    // In background and border, the selected highlight takes precedence over the active-line
    // highlight, and selection mode hides the active highlight.
    val backgroundColor by animateColorAsState(
        targetValue = if (isSelectionMode && isSelected) {
            accentColor().copy(alpha = 0.14f)
        } else if (isActive && !isSelectionMode) {
            Color.White.copy(alpha = 0.07f)
        } else {
            Color.Transparent
        },
        animationSpec = tween(220),
        label = "activeBgColor"
    )
    // Border follows the same three-way choice as the background so both change together over 220
    // ms.
    val borderColor by animateColorAsState(
        targetValue = if (isSelectionMode && isSelected) {
            accentColor().copy(alpha = 0.5f)
        } else if (isActive && !isSelectionMode) {
            Color.White.copy(alpha = 0.12f)
        } else {
            Color.Transparent
        },
        animationSpec = tween(220),
        label = "activeBorderColor"
    )

    // Tap handling: in selection mode a tap toggles the row; in a synced list it seeks; unsynced
    // rows are not clickable and use slightly smaller padding.
    val interactionModifier = if (isSelectionMode) {
        Modifier
            .clickable { onToggleSelection() }
            .padding(horizontal = 10.dp, vertical = 8.dp)
    } else if (isSynced) {
        Modifier
            .clickable {
                // Removes the offset before seeking, clamped at 0, the same as in lyricsView.
                val target = (line.actualTimestampMs - offsetMs).coerceAtLeast(0L)
                onSeek(target)
                onLineClick?.invoke(target)
            }
            .padding(horizontal = 10.dp, vertical = 8.dp)
    } else {
        Modifier.padding(horizontal = 8.dp, vertical = 6.dp)
    }

    // Alpha and scale are applied in graphicsLayer at draw time, so the animations do not
    // re-measure the row; the clip, background and border after it are scaled with it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer {
                this.alpha = alpha
                scaleX = textScale
                scaleY = textScale
            }
            .clip(RoundedCornerShape(14.dp))
            .background(backgroundColor, RectangleShape)
            .border(1.dp, borderColor, RoundedCornerShape(14.dp))
            .then(interactionModifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox square and its spacer exist only in selection mode, shifting the text right
        // by 34 dp.
        if (isSelectionMode) {
            Box(
                modifier = Modifier
                    .size(22.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(if (isSelected) accentColor() else Color.Transparent, RectangleShape)
                    .border(
                        1.5.dp,
                        if (isSelected) accentColor() else Color.White.copy(alpha = 0.4f),
                        RoundedCornerShape(6.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The check mark appears only on selected rows; the square's fill and border
                // switch to the accent colour at the same time.
                if (isSelected) {
                    Icon(
                        Icons.Default.Check,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = Color.Black
                    )
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
        }
        // Active text is 21 sp against 17 sp, with line height 29 against 25, both multiplied by
        // the user's font scale.
        Text(
            text = line.text.ifBlank { "♪" },
            color = if (isSelectionMode && isSelected) accentColor() else Color.White,
            style = TextStyle(
                fontSize = (if (isActive) 21 else 17).sp * scale,
                fontWeight = if (isActive) FontWeight.Black else if (distance == 1) FontWeight.SemiBold else FontWeight.Medium,
                fontFamily = AppFontFamily,
                letterSpacing = if (isActive) (-0.4).sp else 0.sp,
                lineHeight = (if (isActive) 29 else 25).sp * scale
            )
        )
    }
}

@Composable
fun sectionHeader(title: String, subtitle: String?, action: String? = null, onAction: (() -> Unit)? = null) {
    // Fills the available space and centres its column, so it works as a full-area placeholder.
    Box(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                title,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily
                )
            )
            // A null or blank subtitle hides both the text and its spacer.
            if (subtitle?.isNotBlank() == true) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = subtitle,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Color.White.copy(alpha = 0.65f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily
                    )
                )
            }
            // The button appears only when both a label and a callback are given.
            if (action != null && onAction != null) {
                Spacer(modifier = Modifier.height(20.dp))
                Button(
                    onClick = onAction,
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White.copy(alpha = 0.12f),
                        contentColor = Color.White
                    )
                ) {
                    Text(action)
                }
            }
        }
    }
}

@Composable
fun lyricsPanel(
    lines: List<LyricLine>,
    isSynced: Boolean,
    progressFlow: StateFlow<Long>,
    seekFlow: StateFlow<Long>?,
    offsetMs: Long,
    isSelectionMode: Boolean,
    selectedVerses: List<Int>,
    scale: Float,
    onSeek: (Long) -> Unit,
    onLineClick: ((Long) -> Unit)?,
    onToggleSelection: (Int) -> Unit
) {
    // The panel owns its scroll state, so scroll position resets when lyricsPanel leaves the
    // composition.
    val state = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current
    val progress by progressFlow.collectAsState()
    val fallbackSeek = remember { MutableStateFlow(-1L) }
    val seekPosition by (seekFlow ?: fallbackSeek).collectAsState()
    // Same active-line rule as in lyricsView, rebuilt when lines, sync or offset change.
    val currentIndex by remember(lines, isSynced, offsetMs) {
        derivedStateOf {
            if (!isSynced) {
                -1
            } else {
                val position = (if (seekPosition >= 0L) seekPosition else progress) + offsetMs
                lines.indexOfLast { it.actualTimestampMs <= position }
            }
        }
    }
    // Remembered without a key, so it survives line and index changes while the panel stays
    // composed.
    var userScrolled by remember { mutableStateOf(false) }

    // A drag by the user sets the flag. Only the return button clears it again.
    LaunchedEffect(state) {
        // Only the start of a drag counts; scrolls started by code, such as animateScrollToItem,
        // are not drags and do not set the flag.
        state.interactionSource.interactions.collect { if (it is DragInteraction.Start) userScrolled = true }
    }

    // Follow the current line until the user scrolls by hand
    LaunchedEffect(currentIndex, isSynced, isSelectionMode, userScrolled) {
        // Runs again whenever the index or any flag changes; -1 is excluded by the indices check,
        // and clearing userScrolled makes this effect scroll back at once.
        if (isSynced && !isSelectionMode && !userScrolled && currentIndex in lines.indices) {
            // Puts the active line at the top of the viewport, below the 50 dp top content
            // padding.
            state.animateScrollToItem(currentIndex)
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        // Offscreen compositing makes the DstIn mask below act only on this box's pixels, so the
        // list fades to transparent over the top 10% and bottom 15% instead of painting black over
        // the background.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                .drawWithContent {
                    drawContent()
                    drawRect(
                        brush = Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.1f to Color.Black,
                            0.85f to Color.Black,
                            1f to Color.Transparent
                        ),
                        blendMode = BlendMode.DstIn
                    )
                }
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = state,
                contentPadding = PaddingValues(top = 50.dp, bottom = if (isSelectionMode) 130.dp else 190.dp),
                verticalArrangement = Arrangement.spacedBy(if (isSynced) 12.dp else 10.dp)
            ) {
                // Rows are matched by index, so selectedVerses holds positions in lines, not the
                // lines themselves.
                itemsIndexed(lines) { index: Int, line: LyricLine ->
                    val isSelected = selectedVerses.contains(index)
                    // Distance is 0 for every row when unsynced or before the first line, so in a
                    // synced list before the first timestamp all rows draw fully opaque, and none
                    // is active.
                    lyricLine(
                        line = line,
                        isSynced = isSynced,
                        isActive = isSynced && index == currentIndex,
                        isSelected = isSelected,
                        isSelectionMode = isSelectionMode,
                        distance = if (isSynced && currentIndex >= 0) abs(index - currentIndex) else 0,
                        offsetMs = offsetMs,
                        scale = scale,
                        onToggleSelection = {
                            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            onToggleSelection(index)
                        },
                        onSeek = onSeek,
                        onLineClick = onLineClick
                    )
                }
            }
        }

        // The return button shows only for a synced list the user has dragged away from, with a
        // valid current line and outside selection mode.
        val showReturn = isSynced && userScrolled && currentIndex in lines.indices && !isSelectionMode
        AnimatedVisibility(
            visible = showReturn,
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 24.dp),
            enter = fadeIn() + slideInVertically { it / 2 },
            exit = fadeOut() + slideOutVertically { it / 2 }
        ) {
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.15f))
                    .clickable {
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        // Clearing the flag re-runs the follow effect too; the explicit scroll
                        // here responds on the tap itself, using the panel's coroutine scope.
                        userScrolled = false
                        if (currentIndex in lines.indices) {
                            scope.launch { state.animateScrollToItem(currentIndex) }
                        }
                    }
                    .padding(10.dp)
            ) {
                Icon(Icons.Default.KeyboardArrowDown, contentDescription = null, tint = Color.White)
            }
        }
    }
}

@Composable
fun nowPlayingScreen(
    track: Track,
    progressFlow: StateFlow<Long>,
    seekFlow: StateFlow<Long>?,
    state: LyricsUiState,
    isVisible: Boolean,
    onLoad: (Track, Boolean) -> Unit,
    onSeek: (Long) -> Unit,
    onLineClick: ((Long) -> Unit)?,
    onCloseClick: () -> Unit,
    onShareClick: (() -> Any?)?
) {
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    // State for another track is ignored: its lines are replaced by an empty list, so the
    // placeholder shows instead of stale lyrics.
    val isCurrentTrack = state.trackId == track.id
    val lines = if (isCurrentTrack) state.lines else emptyList()
    val isSynced = isCurrentTrack && state.isSynced
    // Mode 0 is Context.MODE_PRIVATE; the same preferences hold the font scale and the per-track
    // offsets.
    val prefs: SharedPreferences = remember(context) { context.getSharedPreferences("spotify_clone_prefs", 0) }
    // Re-created at 0 for every track id; the saved value is read by the track effect below.
    val offsetMs = remember(track.id) { mutableLongStateOf(0L) }
    var showOffsetControls by remember { mutableStateOf(false) }
    // Resets to ColorStyle.Default when the cover changes, then the effect below replaces it with
    // the loaded palette.
    val palette = remember(track.coverUrl) { mutableStateOf(ColorStyle.Default) }
    LaunchedEffect(track.coverUrl) {
        palette.value = loadPalette(context, track)
    }
    // Stored as 0, 1 or 2, mapped below to 1.0, 1.2 and 1.4; any other stored value draws at 1.0.
    val fontScale = remember(context) { mutableIntStateOf(0) }
    val scale = when (fontScale.intValue) {
        1 -> 1.2f
        2 -> 1.4f
        else -> 1.0f
    }
    // Reads the saved scale once per preferences instance; until then the default 0 applies.
    LaunchedEffect(prefs) {
        fontScale.intValue = prefs.getInt("lyrics_font_scale", 0)
    }
    var isSelectionMode by remember { mutableStateOf(false) }
    var showCompactView by remember { mutableStateOf(false) }
    val selectedLines = remember { mutableStateListOf<Int>() }
    var showShareSheet by remember { mutableStateOf(false) }
    // On each track change the selection is cleared and selection mode left, the offset is read
    // from key lyrics_offset_<id> (0 if absent), and lyrics are requested with false; the retry
    // button passes true.
    LaunchedEffect(track.id) {
        selectedLines.clear()
        isSelectionMode = false
        offsetMs.longValue = prefs.getLong("lyrics_offset_${track.id}", 0L)
        onLoad(track, false)
    }

    PaletteBackground(palette.value, Modifier.fillMaxSize(), isVisible, null) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onCloseClick) {
                    Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
                }
                Text(
                    text = track.title,
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
                IconButton(onClick = { showCompactView = !showCompactView }) {
                    Icon(Icons.Default.Menu, contentDescription = null, tint = Color.White)
                }
                // Cycles 0, 1, 2, 0 and writes the new value at once, so the choice survives the
                // next composition.
                IconButton(onClick = {
                    val nextScale = (fontScale.intValue + 1) % 3
                    fontScale.intValue = nextScale
                    prefs.edit().putInt("lyrics_font_scale", nextScale).apply()
                }) {
                    Icon(Icons.Default.Create, contentDescription = null, tint = Color.White)
                }
                IconButton(onClick = { showOffsetControls = !showOffsetControls }) {
                    Icon(Icons.Default.Settings, contentDescription = null, tint = Color.White)
                }
                // Leaving selection mode drops the selection, so reopening it starts empty.
                IconButton(onClick = {
                    isSelectionMode = !isSelectionMode
                    if (!isSelectionMode) selectedLines.clear()
                }) {
                    Icon(Icons.Default.Check, contentDescription = null, tint = Color.White)
                }
                if (isSelectionMode && selectedLines.isNotEmpty()) {
                    // Share appears only with at least one selected line; a supplied onShareClick
                    // replaces the built-in sheet entirely.
                    IconButton(onClick = {
                        if (onShareClick != null) onShareClick() else showShareSheet = true
                    }) {
                        Icon(Icons.Default.Share, contentDescription = null, tint = Color.White)
                    }
                }
            }
            if (showOffsetControls) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Steps of 500 ms in either direction; adjustLyricsOffset clamps and saves the
                    // result.
                    IconButton(onClick = {
                        adjustLyricsOffset(haptic, prefs, track, offsetMs, offsetMs.longValue - 500L)
                    }) {
                        Icon(Icons.Default.KeyboardArrowLeft, contentDescription = null, tint = Color.White)
                    }
                    Text("${offsetMs.longValue} ms", color = Color.White)
                    IconButton(onClick = {
                        adjustLyricsOffset(haptic, prefs, track, offsetMs, offsetMs.longValue + 500L)
                    }) {
                        Icon(Icons.Default.KeyboardArrowRight, contentDescription = null, tint = Color.White)
                    }
                }
            }
            Box(modifier = Modifier.weight(1f)) {
                // Shown both for another track's state and for an empty result; its button asks
                // onLoad to load again with true.
                if (!isCurrentTrack || lines.isEmpty()) {
                    sectionHeader(
                        title = "♪",
                        subtitle = track.title,
                        action = "\u21bb",
                        onAction = { onLoad(track, true) }
                    )
                } else if (showCompactView && isSynced) {
                    // The compact view needs synced lines; with unsynced lyrics the toggle has no
                    // effect and the full panel stays.
                    lyricsView(
                        lines = lines,
                        isSynced = isSynced,
                        progressFlow = progressFlow,
                        seekFlow = seekFlow,
                        offsetMs = offsetMs.longValue,
                        scale = scale,
                        onSeek = onSeek,
                        onLineClick = onLineClick
                    )
                } else {
                    // Toggling removes an index if present and adds it otherwise, so the selection
                    // never holds duplicates.
                    lyricsPanel(
                        lines = lines,
                        isSynced = isSynced,
                        progressFlow = progressFlow,
                        seekFlow = seekFlow,
                        offsetMs = offsetMs.longValue,
                        isSelectionMode = isSelectionMode,
                        selectedVerses = selectedLines,
                        scale = scale,
                        onSeek = onSeek,
                        onLineClick = onLineClick,
                        onToggleSelection = { index ->
                            if (index in selectedLines) selectedLines.remove(index) else selectedLines.add(index)
                        }
                    )
                }
            }
        }
        // The built-in sheet opens only when no onShareClick was given.
        if (showShareSheet) {
            // Indices are sorted so the card lists lines in song order whatever the tap order; an
            // index beyond the current lines is dropped by getOrNull.
            trackOptions(
                track = track,
                list = ArrayList(selectedLines.sorted().mapNotNull { lines.getOrNull(it) }),
                style = palette.value,
                onDismiss = { showShareSheet = false }
            )
        }
    }
}

@Composable
fun partyInviteBanner(
    notification: PartyInviteNotification?,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Visible exactly while a notification is present; it slides in from above by its own full
    // height and slides back out the same way.
    AnimatedVisibility(
        visible = notification != null,
        modifier = modifier,
        enter = slideInVertically { -it } + fadeIn(),
        exit = slideOutVertically { -it } + fadeOut()
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Party invite")
            IconButton(onClick = onDecline) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
            IconButton(onClick = onAccept) {
                Icon(Icons.Default.Check, contentDescription = null)
            }
        }
    }
}

/** partyInviteBanner as its restart lambda (app.ui.artist.MultiActionLambda) calls it from Java: every argument, the caller's composer. */
@JvmName("partyInviteBanner")
fun partyInviteBannerWith(notification: PartyInviteNotification?, onAccept: () -> Unit, onDecline: () -> Unit, modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) =
    app.ui.screens.runWith(composer) { partyInviteBanner(notification, onAccept, onDecline, modifier) }

@Composable
fun trackOptions(
    track: Track,
    list: ArrayList<LyricLine>,
    style: ColorStyle,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    // Holds the pixels of the lyrics card for sharing as an image.
    val cardLayer = rememberGraphicsLayer()
    val savingState = remember { mutableStateOf(false) }
    // isSaving reads and writes savingState, the same state object handed to ShareLyricsAction.
    var isSaving by savingState
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(Color.Black)
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier
                    .drawWithContent {
                        // Every draw of the card records its content into cardLayer and then draws
                        // that layer, so the layer always holds what is on screen.
                        cardLayer.record { this@drawWithContent.drawContent() }
                        drawLayer(cardLayer)
                    }
                    .padding(16.dp)
            ) {
                list.forEach { line ->
                    Text(line.text, color = Color.White, fontWeight = FontWeight.Bold)
                }
                Spacer(modifier = Modifier.height(12.dp))
                Text(track.title, color = Color.White.copy(alpha = 0.7f))
            }
            Row {
                // Disabled while saving, so a second tap cannot start another share; the lines are
                // copied to the clipboard joined by newlines before the share starts.
                IconButton(
                    enabled = !isSaving,
                    onClick = {
                        clipboard.setText(AnnotatedString(list.joinToString("\n") { it.text }))
                        // The card recorded in cardLayer goes out as an image (a text share when
                        // that fails); the sheet closes once the share sheet is open.
                        isSaving = true
                        scope.launch { ShareLyricsAction(track, list.map { it.text }, context, savingState, onDismiss, cardLayer) }
                    }
                ) {
                    Icon(Icons.Default.Share, contentDescription = null, tint = Color.White)
                }
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
                }
            }
        }
    }
}

fun adjustLyricsOffset(
    haptic: HapticFeedback,
    preferences: SharedPreferences,
    track: Track,
    offsetMs: MutableLongState,
    newOffset: Long
) {
    // Each step gives haptic feedback, then clamps and stores.
    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    // Keeps the offset within ±10 seconds: 9_800 + 500 stores 10_000.
    offsetMs.longValue = newOffset.coerceIn(-10_000L, 10_000L)
    // Saved under the same per-track key nowPlayingScreen reads when the track changes, so the
    // offset is restored on the next visit.
    preferences.edit().putLong("lyrics_offset_${track.id}", offsetMs.longValue).apply()
}

/**
 * Maps 2 to 900 and 1 to 480; every other value gives 0.
 */
fun maxWidthFor(width: Int) = when (width) {
    2 -> 900f
    1 -> 480f
    else -> 0f
}

@Throws(InitializationException::class)
fun hasBackwardCompatibleCamera(cameraId: String, cameraManager: CameraManagerCompat): Boolean {
    // Under Robolectric, whose Build.FINGERPRINT is this string, the camera is accepted without a
    // query.
    if ("robolectric" == Build.FINGERPRINT) return true
    val capabilities = try {
        // An access failure is rethrown as InitializationException built from t_2 applied to the
        // caught exception; missing capabilities return false.
        cameraManager.getCameraCharacteristicsCompat(cameraId).get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
    } catch (e: CameraAccessExceptionCompat) {
        throw InitializationException(t_2(e))
    } ?: return false
    // True only if the backward-compatible capability appears among those reported; an empty array
    // gives false.
    return capabilities.any { it == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE }
}

// Fills every unset attribute with its default, resolving text direction against the layout direction
fun mergeTextStyle(style: TextStyle, layoutDirection: LayoutDirection): TextStyle {
    // The character-level half of the style is filled first.
    val span = style.toSpanStyle()
    // Black is applied only when neither a brush nor a colour is set, so a brush-based style keeps
    // its brush.
    val foreground = if (span.brush == null && span.color.isUnspecified) span.copy(color = Color.Black) else span
    // Each unset attribute takes a fixed default, for example an unspecified font size becomes 14
    // sp and a missing weight Normal; set values are kept.
    val resolvedSpan = foreground.copy(
        fontSize = if (span.fontSize.isUnspecified) 14.sp else span.fontSize,
        fontWeight = span.fontWeight ?: FontWeight.Normal,
        fontStyle = span.fontStyle ?: FontStyle.Normal,
        fontSynthesis = span.fontSynthesis ?: FontSynthesis.All,
        fontFamily = span.fontFamily ?: FontFamily.Default,
        fontFeatureSettings = span.fontFeatureSettings ?: "",
        letterSpacing = if (span.letterSpacing.isUnspecified) 0.sp else span.letterSpacing,
        baselineShift = span.baselineShift ?: BaselineShift(0f),
        textGeometricTransform = span.textGeometricTransform ?: TextGeometricTransform(),
        localeList = span.localeList ?: LocaleList.current,
        background = span.background.takeOrElse { Color.Transparent },
        textDecoration = span.textDecoration ?: TextDecoration.None,
        shadow = span.shadow ?: Shadow.None,
        drawStyle = span.drawStyle ?: Fill
    )

    // The paragraph half is resolved separately and merged last.
    val paragraph = style.toParagraphStyle()
    // Content becomes ContentOrLtr or ContentOrRtl by layout direction, Unspecified becomes plain
    // Ltr or Rtl, and an explicit direction is kept; in an Rtl layout, Unspecified yields Rtl.
    val textDirection = when (paragraph.textDirection) {
        TextDirection.Content -> when (layoutDirection) {
            LayoutDirection.Ltr -> TextDirection.ContentOrLtr
            LayoutDirection.Rtl -> TextDirection.ContentOrRtl
        }
        TextDirection.Unspecified -> when (layoutDirection) {
            LayoutDirection.Ltr -> TextDirection.Ltr
            LayoutDirection.Rtl -> TextDirection.Rtl
        }
        else -> paragraph.textDirection
    }
    // Remaining paragraph defaults: Start alignment, no indent, Simple line breaking, no hyphens
    // and Static motion.
    val resolvedParagraph = paragraph.copy(
        textAlign = if (paragraph.textAlign == TextAlign.Unspecified) TextAlign.Start else paragraph.textAlign,
        textDirection = textDirection,
        textIndent = paragraph.textIndent ?: TextIndent.None,
        lineBreak = if (paragraph.lineBreak == LineBreak.Unspecified) LineBreak.Simple else paragraph.lineBreak,
        hyphens = if (paragraph.hyphens == Hyphens.Unspecified) Hyphens.None else paragraph.hyphens,
        textMotion = paragraph.textMotion ?: TextMotion.Static
    )
    // Merging both halves onto an empty TextStyle returns a style in which every attribute handled
    // above is set.
    return TextStyle().merge(resolvedSpan).merge(resolvedParagraph)
}

/** Reads a remembered Boolean state, as the lyrics screen's Java click actions do. */
fun unboxFlag(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value

/** audioVisualizer as its restart lambda (app.ui.artist.SliderContent) calls it from Java: raw colour bits, the caller's composer. */
@JvmName("audioVisualizer")
fun audioVisualizerWith(isPlaying: Boolean, color: Long, modifier: Modifier, barCount: Int, style: AudioVisualStyle?, onTap: (() -> Unit)?, composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int) =
    app.ui.screens.runWith(composer) { audioVisualizer(isPlaying, v0.Raw.color(color), modifier, barCount, style, onTap) }

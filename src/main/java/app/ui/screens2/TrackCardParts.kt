// The pieces TrackCardContent names under other names or that no file holds: its two pointer handlers (SeekPointerHandler, DragGestureHandler), the cover's border and its two badges.
package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.storage.secure.TrackSource
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The cover's taps as TrackCardContent names them (the first commit's SeekPointerHandler): a double
 * tap seeks 10 s at the sides or likes [track] in the middle, showing [seekLabel] / [likeVisible];
 * a tap runs [onTap].
 */
fun DragGestureHandler(
    haptics: TrackSource,
    viewModel: MainViewModel,
    durationSeconds: Int,
    track: Track,
    seekLabel: MutableState<*>,
    seekLabelVisible: MutableState<*>,
    likeVisible: MutableState<*>,
    onTap: () -> Unit,
): suspend PointerInputScope.() -> Unit {
    val handler = SeekPointerHandler(haptics, viewModel, durationSeconds, track, seekLabel, seekLabelVisible, likeVisible, onTap)
    return { suspendCoroutineUninterceptedOrReturn<Any?> { handler.invoke(this, it) } }
}

/**
 * The cover's horizontal swipe as TrackCardContent names it (the first commit's
 * DragGestureHandler): past [threshold] it skips to the next or previous track.
 */
fun TrackSwipeContent(
    threshold: Float,
    haptics: TrackSource,
    viewModel: MainViewModel,
    offset: MutableFloatState,
): suspend PointerInputScope.() -> Unit {
    val handler = DragGestureHandler(threshold, haptics, viewModel, offset)
    return { suspendCoroutineUninterceptedOrReturn<Any?> { handler.invoke(this, it) } }
}

/** The cover's edge: a light top fading out toward the bottom. */
val ArtworkBorderColors: List<Color> = listOf(Color.White.copy(alpha = 0.18f), Color.White.copy(alpha = 0.04f))

/** The double tap's seek badge: the text [label] holds ("« -10s" / "+10s »"). */
@Composable
fun PrimaryArtworkOverlay(label: MutableState<*>) {
    Box(
        modifier = Modifier.clip(RoundedCornerShape(50)).background(Color.Black.copy(alpha = 0.55f)).padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(label.value?.toString() ?: "", color = Color.White, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
    }
}

/** The double tap's like badge: a heart on a dark circle. */
@Composable
fun SecondaryArtworkOverlay() {
    Box(
        modifier = Modifier.size(88.dp).clip(CircleShape).background(Color.Black.copy(alpha = 0.45f)),
        contentAlignment = Alignment.Center,
    ) {
        Icon(Icons.Filled.Favorite, contentDescription = null, tint = Color.White, modifier = Modifier.size(48.dp))
    }
}

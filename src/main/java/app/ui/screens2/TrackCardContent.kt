/*
 * Draws one track's artwork card as a glow, the cover image, a light sheen and two animated
 * overlays stacked in one box, with later children drawn on top. The whole stack is shifted
 * sideways by offsetState and receives pointer input from two handlers built from the track,
 * dragState, playbackActions and the shared states. isLiked and isPlayingState decide which
 * overlays show, alphaState fades the layers, and isHighlighted picks stronger glow and shadow
 * values.
 */
package app.ui.screens2

import app.library.compose.AsyncImage
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.storage.secure.TrackSource as DispatcherHolder
import app.viewmodel.MainViewModel as ViewModelHolder
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.getHighResCoverUrl
import kotlin.math.roundToInt
import A0.*

class TrackCardContent(
    private val offsetState: State<Float>,
    private val track: Track,
    private val dragState: DispatcherHolder,
    private val playbackActions: ViewModelHolder,
    private val trackIndex: Int,
    private val onClick: () -> Unit,
    private val dragThreshold: Float,
    private val overlayState: MutableState<Boolean>,
    private val isLiked: MutableState<Boolean>,
    private val isPlayingState: MutableState<Boolean>,
    private val animationSpec: A0.m0_2,
    private val alphaState: State<Float>,
    private val accentColor: Color,
    private val isHighlighted: Boolean
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        artworkTrackId: String
    ) {
        // The offset lambda reads offsetState during placement, so moving the card doesn't
        // recompose it; the value is rounded to whole pixels, so 12.6 becomes 13. Both
        // pointerInput handlers are keyed on track.id, so their gesture coroutines restart when
        // the card shows another track.
        Box(
            contentAlignment = Alignment.Center,
            modifier = androidx.compose.foundation.layout.a_2.e(Modifier.fillMaxSize())
                .offset { IntOffset(offsetState.value.roundToInt(), 0) }
                .pointerInput(
                    track.id,
                    DragGestureHandler(
                        dragState,
                        playbackActions,
                        trackIndex,
                        track,
                        overlayState,
                        isLiked,
                        isPlayingState,
                        onClick
                    )
                )
                .pointerInput(
                    track.id,
                    TrackSwipeContent(dragThreshold, dragState, playbackActions, animationSpec)
                )
        ) {
            // Circular glow behind the artwork; its alpha is read inside graphicsLayer, so fades
            // only redraw. Highlighted cards use 0.4 and 0.15 accent alpha at the center and
            // middle, others 0.15 and 0.05, fading to transparent at the edge.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { alpha = alphaState.value }
                    .background(
                        brush = Brush.radialGradient(
                            listOf(
                                accentColor.copy(alpha = if (isHighlighted) 0.4f else 0.15f),
                                accentColor.copy(alpha = if (!isHighlighted) 0.05f else 0.15f),
                                Color.Transparent
                            )
                        ),
                        shape = CircleShape
                    )
            )
            // Sized with fillMaxSize(0.92f), with the title followed by artworkTrackId as content
            // description. alphaState.value is read here during composition, so alpha changes
            // recompose this image. The shadow comes before clip so the 22dp rounded clip doesn't
            // cut it off; elevation is 26dp when highlighted and 10dp otherwise.
            AsyncImage(
                track.getHighResCoverUrl(),
                "${track.title} $artworkTrackId",
                work.E_2.Q(Modifier.fillMaxSize(0.92f), alphaState.value)
                    .shadow(
                        elevation = (if (isHighlighted) 26 else 10).dp,
                        shape = RoundedCornerShape(22.dp),
                        ambientColor = Color.Black.copy(alpha = 0.65f),
                        spotColor = Color.Black.copy(alpha = 0.85f)
                    )
                    .clip(RoundedCornerShape(22.dp))
                    .border(1.dp, Brush.verticalGradient(ArtworkBorderColors), RoundedCornerShape(22.dp))
            )
            // The sheen is sized and clipped exactly like the artwork so the two line up; it
            // brightens toward the bottom, up to 18% white.
            Box(
                modifier = work.E_2.Q(Modifier.fillMaxSize(0.92f), alphaState.value)
                    .clip(RoundedCornerShape(22.dp))
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                Color.White.copy(alpha = 0.04f),
                                Color.White.copy(alpha = 0.18f)
                            )
                        )
                    )
            )
            // Shown while isLiked is true: it fades in over 150 ms growing from 80% scale, and
            // fades out over 200 ms while growing to 110%.
            AnimatedVisibility(
                visible = isLiked.value,
                enter = fadeIn(tween(150)) + scaleIn(initialScale = 0.8f),
                exit = fadeOut(tween(200)) + scaleOut(targetScale = 1.1f)
            ) {
                PrimaryArtworkOverlay(overlayState)
            }
            // Shown while isPlayingState is true, drawn above the like overlay, with a wider scale
            // range: it enters from 50% and exits toward 140% over a 300 ms fade.
            AnimatedVisibility(
                visible = isPlayingState.value,
                enter = fadeIn(tween(150)) + scaleIn(initialScale = 0.5f),
                exit = fadeOut(tween(300)) + scaleOut(targetScale = 1.4f)
            ) {
                SecondaryArtworkOverlay()
            }
        }
    }
}

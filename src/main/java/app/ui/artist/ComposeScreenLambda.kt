/*
 * Draws one of several small composable pieces, chosen by kind, each built from the single data
 * value cast to the type that piece needs. Implementing Function3 lets an instance stand in for a
 * composable lambda of one parameter: invoke receives that parameter, the composer and the change
 * flags, and hands them to the body lambda, which calls Content. kind and data are fixed at
 * construction, so one instance always draws the same piece. Only kind 2 uses the receiver and
 * yields a Modifier as its result. A kind whose data has the wrong type throws a
 * ClassCastException when it is first composed.
 */
package app.ui.artist

import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import app.ui.artist.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.library.compose.AsyncImage
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.ListeningStatsSnapshot
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.PublicUserProfile
import com.example.spotifyclone.model.TrackListeningStat
import com.example.spotifyclone.model.displayCoverUrl
import com.example.spotifyclone.model.highResCoverUrl
import U3.ContextAction
import app.ui.screens.AppLogo
import app.ui.screens2.StatPill
import app.ui.screens2.StatsAccentColor
import app.ui.screens2.StatsBadgeColor
import app.ui.screens2.StatsDetailSection
import app.ui.screens2.StatsSubtitleColor
import app.ui.screens2.StatsTitleColor
import app.ui.screens2.formatListeningTime
import app.theme.AccentColor
import app.theme.AppFontFamily
import app.theme.CoverBorderColor
import app.theme.MutedTextColor
import app.theme.PrimaryTextColor

/**
 * Composable pieces shared by several screens; [kind] selects the piece and
 * [data] carries the value it was created with.
 */
class ComposeScreenLambda(
    @JvmField val kind: Int,
    @JvmField val data: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Declared as a composable lambda so that it is run with the composer and change flags added
     * after its own parameter; invoke relies on that calling shape to cast it to a three-argument
     * function and reach Content inside composition.
     */
    private val body: @Composable (Any?) -> Any? = { receiver -> Content(receiver) }

    // Compose calls this with the receiver scope, the composer and the change flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        (body as (Any?, Composer, Int) -> Any?).invoke(p1, p2 as Composer, p3 as Int)

    /**
     * Branches on kind and casts data to that branch's type. The value of the when is what invoke
     * returns: a Modifier for kind 2, and Unit for every other branch, since each ends in a
     * layout, Card, Text or Spacer call.
     */
    @Composable
    private fun Content(receiver: Any?): Any? = when (kind) {
        // Banner card: data must be a Context. The click action is remembered with the context as
        // its key, so recomposition reuses it and a new one is made only when a different Context
        // arrives. The card's inner content comes from SingletonContents.bannerCard.
        0 -> {
            val context = data as Context
            Card(
                colors = CardDefaults.cardColors(containerColor = Color(0xFF2E2415)),
                shape = RoundedCornerShape(10.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .clickable(onClick = remember(context) { ContextAction(context, 2) }),
                content = SingletonContents.bannerCard
            )
        }
        1 -> {
            // Download progress: data is a MutableFloatState read as a fraction from 0 to 1. The
            // indicator gets a remembered lambda that reads the state each time it is called. The
            // label reads floatValue during composition, so this block recomposes on every change.
            val downloadProgress = data as MutableFloatState
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The bar is 8 dp high and clipped with a 4 dp corner radius, half its height, so
                // both ends come out fully rounded.
                LinearProgressIndicator(
                    progress = remember { { downloadProgress.floatValue } },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    color = AccentColor,
                    trackColor = Color(0xFF333333)
                )
                Spacer(Modifier.height(6.dp))
                // Percent is the fraction times 100, truncated by toInt; for example, 0.456
                // becomes 45.6 and is shown as 45%.
                Text(
                    text = "Download in corso: ${(downloadProgress.floatValue * 100).toInt()}%",
                    color = Color.LightGray,
                    fontSize = 12.sp
                )
            }
        }
        // The only branch that uses the receiver, which must be a Modifier, while data must be a
        // RoundedCornerShape. Instead of drawing anything itself, it returns the clipped,
        // shimmering modifier chain as its value, so the caller applies it to its own placeholder.
        2 -> {
            // Shimmer placeholder: a diagonal gradient sweeping across the clipped shape.
            val transition = rememberInfiniteTransition(label = "shimmer_transition")
            // Moves from -300 to 1200 over 1100 ms with linear easing, then jumps back to -300
            // because of RepeatMode.Restart, so the bright band always sweeps in the same
            // direction.
            val translate by transition.animateFloat(
                initialValue = -300f,
                targetValue = 1200f,
                animationSpec = infiniteRepeatable(
                    tween(durationMillis = 1100, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                ),
                label = "shimmer_translate"
            )
            // The gradient spans 600 px along the diagonal, centred on (translate, translate),
            // with the lightest colour in the middle. For example, at translate 0 it runs from
            // (-300,-300) to (300,300); at 1200 it runs from (900,900) to (1500,1500).
            val brush = Brush.linearGradient(
                colors = listOf(
                    Color(0xFF1E2020),
                    Color(0xFF2B2D2D),
                    Color(0xFF383A3A),
                    Color(0xFF2B2D2D),
                    Color(0xFF1E2020)
                ),
                start = Offset(translate - 300f, translate - 300f),
                end = Offset(translate + 300f, translate + 300f)
            )
            (receiver as Modifier)
                .clip(data as RoundedCornerShape)
                .background(brush)
        }
        3 -> {
            // Header logo: data is a click callback of one argument, typed with star projections.
            // The click action wrapping it is remembered per callback, so passing a new lambda
            // instance creates a new action.
            val onLogoClick = data as Function1<*, *>
            Column(
                Modifier
                    .padding(top = 16.dp, bottom = 8.dp)
                    .clickable(onClick = remember(onLogoClick) { HeaderClickAction(onLogoClick, 0) }),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AppLogo(size = 32)
                Spacer(Modifier.height(4.dp))
                Text(
                    text = "SONORA",
                    color = Color.White,
                    style = MaterialTheme.typography.labelSmall.copy(
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 1.5.sp
                    )
                )
            }
        }
        4 -> {
            // Album tracks header: SpaceBetween pushes the title to the start and the count to the
            // end. The count is the size of album.tracks, so twelve tracks show as "12 brani".
            val album = data as Album
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Tracce dell'album",
                    color = PrimaryTextColor,
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold)
                )
                Text(
                    text = "${album.tracks.size} brani",
                    color = MutedTextColor,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        5 -> {
            // data must be an Artist. The Spacer and Text are emitted straight into the caller's
            // layout with no wrapper, so the 20 dp gap sits above the heading only when the caller
            // stacks its children vertically.
            val artist = data as Artist
            Spacer(Modifier.height(20.dp))
            Text(
                text = "Con la partecipazione di " + artist.name,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold,
                    letterSpacing = (-0.3).sp
                )
            )
        }
        6 -> {
            // data must be a ListeningStatsSnapshot. The section and the 24 dp Spacer after it
            // land directly in the caller's layout.
            StatsDetailSection(data as ListeningStatsSnapshot)
            Spacer(Modifier.height(24.dp))
        }
        7 -> {
            // Top-track card: data is a TrackListeningStat. It supplies the cover, title, artist,
            // play count and listening time shown below.
            val stat = data as TrackListeningStat
            Column(Modifier.padding(18.dp)) {
                // Badge: clip comes before background and border, so both follow the 12 dp rounded
                // corners. The inner padding is applied last, so it only spaces the icon and label
                // from the edge.
                Row(
                    Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(StatsBadgeColor)
                        .border(1.dp, StatsAccentColor.copy(alpha = 0.5f), RoundedCornerShape(12.dp))
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        H2.j_2.D(),
                        contentDescription = "Primo posto",
                        modifier = Modifier.size(15.dp),
                        tint = StatsAccentColor
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(
                        text = "BRANO #1 PI\u00d9 ASCOLTATO",
                        color = StatsAccentColor,
                        style = MaterialTheme.typography.labelSmall.copy(
                            fontSize = 11.sp,
                            fontWeight = FontWeight.ExtraBold,
                            letterSpacing = 1.sp
                        )
                    )
                }
                Spacer(Modifier.height(14.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AsyncImage(
                        model = stat.track.highResCoverUrl,
                        contentDescription = stat.track.title,
                        modifier = Modifier
                            .size(88.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .border(1.dp, CoverBorderColor, RoundedCornerShape(14.dp)),
                        contentScale = ContentScale.Crop
                    )
                    Spacer(Modifier.width(16.dp))
                    // weight(1f) gives the text column whatever width is left after the 88 dp
                    // cover, the 16 dp gap and the 42 dp play circle. Long titles and artists are
                    // therefore cut with an ellipsis on one line instead of pushing the circle out
                    // of the row.
                    Column(Modifier.weight(1f)) {
                        Text(
                            text = stat.track.title,
                            color = StatsTitleColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleLarge.copy(
                                fontSize = 19.sp,
                                fontWeight = FontWeight.ExtraBold
                            )
                        )
                        Spacer(Modifier.height(2.dp))
                        Text(
                            text = stat.track.artist,
                            color = StatsSubtitleColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Spacer(Modifier.height(8.dp))
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            StatPill("${stat.playCount} riproduzioni", StatsAccentColor)
                            // The time pill appears only when listenedSeconds is above zero. With
                            // zero seconds, only the play count pill is shown.
                            if (stat.listenedSeconds > 0L) {
                                StatPill(formatListeningTime(stat.listenedSeconds), StatsTitleColor)
                            }
                        }
                    }
                    // White 42 dp circle holding the play icon at the end of the row. No click
                    // handler is attached in this code.
                    Box(
                        Modifier
                            .size(42.dp)
                            .clip(CircleShape)
                            .background(Color.White),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            w4.r_2.t(),
                            contentDescription = "Riproduci",
                            modifier = Modifier.size(24.dp),
                            tint = Color.Black
                        )
                    }
                }
            }
        }
        8 -> {
            // data must be a Collection, and only its size is used; three items give "Condividi 3
            // versi". The Icon, Spacer and Text go straight into the caller's layout, and the 8 dp
            // width Spacer separates them only when the caller lays them out in a row.
            Icon(z8.d_2.u(), contentDescription = null, tint = Color.Black)
            Spacer(Modifier.width(8.dp))
            Text(
                text = "Condividi ${(data as Collection<*>).size} versi",
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily
                )
            )
        }
        9 -> {
            // data is a map whose size counts the picks, against a goal of three. Below three, the
            // label says how many remain; one pick gives "Scegline ancora 2 (1/3)". At three or
            // more it shows the total instead, for example "Crea la mia Home (4)".
            val picks = data as Map<*, *>
            Text(
                text = if (picks.size < 3) {
                    "Scegline ancora ${3 - picks.size} (${picks.size}/3)"
                } else {
                    "Crea la mia Home (${picks.size})"
                },
                fontWeight = FontWeight.Bold
            )
        }
        10 -> {
            val playlist = data as Playlist
            Column(Modifier.padding(10.dp)) {
                // A cover image is loaded only when the playlist has tracks. An empty playlist
                // gets a placeholder box with the same 120 dp size and 8 dp clip, so tiles line up
                // either way.
                if (playlist.tracks.isNotEmpty()) {
                    AsyncImage(
                        model = playlist.displayCoverUrl,
                        contentDescription = playlist.title,
                        modifier = Modifier
                            .size(120.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Box(
                        Modifier
                            .size(120.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(MaterialTheme.colorScheme.primaryContainer),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            w4.r_2.u(),
                            contentDescription = "Coda di riproduzione",
                            modifier = Modifier.size(40.dp),
                            tint = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                    }
                }
                Spacer(Modifier.height(8.dp))
                Text(
                    text = playlist.title,
                    color = MaterialTheme.colorScheme.onBackground,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = "${playlist.tracks.size} brani",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        11 -> {
            // Background revealed behind a queue item while it is being swiped.
            val dismissState = data as SwipeToDismissBoxState
            // dismissDirection drives everything below. EndToStart selects the red remove look and
            // StartToEnd the accent play-next look. Any other value leaves the background and
            // border transparent and shows no label.
            val direction = dismissState.dismissDirection
            val isEndToStart = direction == SwipeToDismissBoxValue.EndToStart
            val isStartToEnd = direction == SwipeToDismissBoxValue.StartToEnd
            // The background colour animates between the three targets, so letting go of a swipe
            // fades it back to transparent. The border brush below is picked directly and switches
            // at once.
            val swipeBg by animateColorAsState(
                targetValue = if (isEndToStart) {
                    Color(0xFFD32F2F).copy(alpha = 0.85f)
                } else if (isStartToEnd) {
                    AccentColor.copy(alpha = 0.85f)
                } else {
                    Color.Transparent
                },
                label = "swipe_bg_color"
            )
            val borderBrush = if (isEndToStart) {
                Brush.linearGradient(listOf(Color(0xFFFF8A80), Color(0x33FF1744)))
            } else if (isStartToEnd) {
                Brush.linearGradient(listOf(Color(0xFFB9F6CA), Color(0x3300E676)))
            } else {
                Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))
            }
            // Vertical padding comes before clip and background, so the coloured area is inset 3
            // dp from the item's bounds. The horizontal 20 dp padding comes after the border, so
            // it only moves the label in from the edges.
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(vertical = 3.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(swipeBg)
                    .border(1.dp, borderBrush, RoundedCornerShape(14.dp))
                    .padding(horizontal = 20.dp),
                contentAlignment = if (isEndToStart) Alignment.CenterEnd else Alignment.CenterStart
            ) {
                // An end-to-start swipe moves the item toward the start and uncovers the end,
                // which is why the box aligns to CenterEnd in that case. There the text comes
                // before the icon; for start-to-end, the icon leads at the start side.
                if (isEndToStart) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Rimuovi",
                            style = MaterialTheme.typography.labelMedium.copy(
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFontFamily
                            )
                        )
                        Icon(
                            f6.c_2.r(),
                            contentDescription = "Rimuovi dalla coda",
                            modifier = Modifier.size(22.dp),
                            tint = Color.White
                        )
                    }
                } else if (isStartToEnd) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            w4.r_2.u(),
                            contentDescription = "Riproduci subito dopo",
                            modifier = Modifier.size(22.dp),
                            tint = Color.White
                        )
                        Text(
                            text = "Riproduci subito dopo",
                            style = MaterialTheme.typography.labelMedium.copy(
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFontFamily
                            )
                        )
                    }
                }
            }
        }
        else -> {
            // Every kind not matched above lands here, so data must then be a PublicUserProfile.
            // The heading counts its playlists; five give "Playlist Pubbliche (5)".
            val profile = data as PublicUserProfile
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Playlist Pubbliche (${profile.playlists.size})",
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = PrimaryTextColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}

/*
 * Builds a listening-statistics dashboard in Jetpack Compose from a ListeningStatsSnapshot.
 * StatsDetailScreen works out 7-day and 30-day totals, the ten most-played tracks and the five
 * most-played artists from the snapshot's per-day and per-track maps, then lays them out in one
 * LazyColumn using the private rows, cards, headers and chart below. Day keys are "yyyy-MM-dd"
 * strings from per-thread SimpleDateFormat instances. Both computeRecentTotals and
 * WeeklyListeningChart build those keys by stepping a Calendar back from the current time, so a
 * day counts only if it is stored under that key pattern. The StatsComposables object hands
 * several private composables to app.ui.screens.runWith together with a Composer the caller
 * supplies.
 */
package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.CoverArtImage
import app.theme.AuroraColors
import com.example.spotifyclone.model.ListeningStatsSnapshot
import com.example.spotifyclone.model.TrackListeningStat
import com.example.spotifyclone.model.getHighResCoverUrl
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The file's palette, shared by the composables below and partly re-exported through
 * StatsComposables; each Long literal is read by Color as a packed ARGB value.
 */
private val colorSurfaceAccent: Color = Color(4279966747L)

private val colorBarTrack: Color = Color(4280624677L)

private val colorSecondaryText: Color = Color(4293190368L)

private val colorMutedText: Color = Color(4288717731L)

/**
 * The gold accent: rank 1 everywhere, the weekly bars, the 7-day banner and section header, and
 * the top-track card.
 */
private val colorPeakBar: Color = Color(4294956800L)

/**
 * Built from an Int rather than a Long, which Color also reads as ARGB; it fills the rank-1 circle
 * in drawStatRow.
 */
private val colorPrimaryBar: Color = Color(872404736)

private val colorWarmAccent: Color = Color(4290822336L)

/**
 * The rank-2 circle fill in drawStatRow, paired with colorWarmAccent for its border and number.
 */
private val colorCoolAccent: Color = Color(868270272)

private val colorHighlight: Color = Color(4291657522L)

/**
 * The rank-3 circle fill in drawStatRow, paired with colorHighlight.
 */
private val colorDimmed: Color = Color(869105458)

// SimpleDateFormat is not thread-safe, so each thread keeps its own instance.
private val dateFormatCache: ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
    // initialValue runs the first time a thread calls get(). Locale.US keeps the key's digits
    // independent of the device locale, so the same day always yields the same key.
    override fun initialValue(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
}

/**
 * Italian abbreviated weekday names, used only as chart labels and never as lookup keys.
 */
private val dayNameFormatCache: ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
    override fun initialValue(): SimpleDateFormat = SimpleDateFormat("EEE", Locale.ITALIAN)
}

/**
 * One ranked bar row: a numbered circle, the label with its count, and a bar whose width is
 * fraction of the full row. fraction is meant as value over the leader's value. For example, 12
 * plays against a leader's 48 gives 0.25, so the bar fills a quarter of the track.
 */
@Composable
fun drawStatRow(variant: Int, label: String, count: Int, fraction: Float) {
    // The Triple holds the circle fill, the circle border and the number colour, in that order.
    // Ranks 1 to 3 each get their own set; any other variant, including 0 or a negative value,
    // falls to the neutral set.
    val colors = when (variant) {
        1 -> Triple(colorPrimaryBar, colorPeakBar, colorPeakBar)
        2 -> Triple(colorCoolAccent, colorWarmAccent, colorWarmAccent)
        3 -> Triple(colorDimmed, colorHighlight, colorHighlight)
        else -> Triple(Color(4280953385L), AuroraColors.getScrim(), colorMutedText)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(34.dp)
                .clip(CircleShape)
                .background(colors.first)
                .border(1.dp, colors.second, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(variant.toString(), color = colors.third, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.width(14.dp))
        Column(modifier = Modifier.weight(1f)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // weight(1f, fill = false) lets a short label take only its own width, while a
                // long one shrinks and ellipsizes instead of pushing the count off the row.
                Text(label, modifier = Modifier.weight(1f, fill = false), color = colorSecondaryText, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold))
                // Only rank 1 shows its count in gold; every other rank uses the muted colour.
                Text("$count ascolti", color = if (variant == 1) colorPeakBar else colorMutedText, style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Medium))
            }
            Spacer(Modifier.height(5.dp))
            // The full-width grey track; the inner box draws the filled part on top of it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(Color(4280953385L))
            ) {
                // The lower bound of 0.05 keeps a sliver visible for tiny shares (for example 0.01
                // is drawn as 5%), and the upper bound of 1 stops a ratio above 1 from spilling
                // past the track.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(fraction.coerceIn(0.05f, 1f))
                        .height(4.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(if (variant == 1) colorPeakBar else Color.White.copy(alpha = 0.7f))
                )
            }
        }
    }
}

/**
 * The dashboard screen. Every derived list is wrapped in remember(stats), so it is recomputed only
 * when a snapshot that is not equal to the previous one arrives. Tapping the top-track card or a
 * track row passes that TrackListeningStat to onTrackSelect.
 */
@Composable
fun StatsDetailScreen(
    stats: ListeningStatsSnapshot,
    onBackClick: () -> Unit,
    onTrackSelect: (TrackListeningStat) -> Unit
) {
    // A window of 7 days covers today plus the six days before it; 30 covers today plus the
    // previous 29.
    val recentTotals = remember(stats) { computeRecentTotals(stats, 7) }
    val monthTotals = remember(stats) { computeRecentTotals(stats, 30) }
    // Drops tracks that were never played, ranks by play count from highest down, breaks ties
    // alphabetically by title, and keeps ten. For example, C with 9 plays, A with 5 and B with 5
    // give the order C, A, B.
    val topTracks = remember(stats) { stats.tracks.values.filter { it.playCount > 0 }.sortedWith(compareByDescending<TrackListeningStat> { it.playCount }.thenBy { it.track.title }).take(10) }
    // Sums play counts per artist name, and blank names merge under one Italian "unknown artist"
    // label. For example, tracks with 3 and 4 plays by the same artist give 7. sortedByDescending
    // is stable, so artists with equal totals keep the order in which groupBy first met them. Only
    // five are kept.
    val topArtists = remember(stats) { stats.tracks.values.filter { it.playCount > 0 }.groupBy { it.track.artist.ifBlank { "Artista sconosciuto" } }.mapValues { (_, tracks) -> tracks.sumOf { it.playCount } }.entries.filter { it.value > 0 }.sortedByDescending { it.value }.take(5) }
    // topTracks is sorted, so its first entry is the most-played track; it is null when nothing
    // has been played, and then the header card is left out.
    val topTrack = topTracks.firstOrNull()
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(Color(AuroraColors.darkSurface.toULong())),
        contentPadding = PaddingValues(bottom = 120.dp)
    ) {
        // The title bar, built as the list's first item so it scrolls away with the content.
        item {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp)) {
                IconButton(onClick = onBackClick, modifier = Modifier.size(48.dp)) { Icon(Icons.Default.ArrowBack, contentDescription = "Indietro", tint = Color.White) }
                // The end padding matches the back button's 48dp width, which offsets the title
                // block to balance the button.
                Column(modifier = Modifier.weight(1f, fill = true).padding(end = 48.dp)) {
                    Text("Dashboard", fontSize = 26.sp, fontWeight = FontWeight.Black, color = Color.White)
                    Text("Analisi dei tuoi ascolti", color = colorSecondaryText, fontSize = 14.sp)
                }
            }
        }
        if (topTrack != null) {
            item { TopTrackHeader(topTrack) { onTrackSelect(topTrack) } }
        }
        item {
            // The two numbers are unpacked in the order computeRecentTotals passes them to
            // PeriodTotals: listened seconds first, play count second.
            val (weekSeconds, weekPlays) = recentTotals
            val (monthSeconds, monthPlays) = monthTotals
            Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // weight(1f) on both banners splits the row evenly between the 7-day and 30-day
                // totals.
                InfoBanner(formatDuration(weekSeconds), "$weekPlays ascolti in 7 giorni", Icons.Default.DateRange, colorPeakBar, Modifier.weight(1f))
                InfoBanner(formatDuration(monthSeconds), "$monthPlays ascolti in 30 giorni", Icons.Default.DateRange, colorWarmAccent, Modifier.weight(1f))
            }
        }
        item {
            Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) { SectionHeader("Ultimi 7 giorni", colorPeakBar) }
        }
        // The chart reads the raw snapshot itself rather than recentTotals, because it needs each
        // day separately.
        item { WeeklyListeningChart(stats) }
        // The count shown is the size of the trimmed list, so it is at most 10.
        item { StatCard(Icons.Default.Star, "Brani più ascoltati", "${topTracks.size} brani") }
        // index + 1 turns the zero-based position into the rank, which TrackRow uses to colour the
        // top three.
        itemsIndexed(topTracks) { index, stat -> TrackRow(index + 1, stat) { onTrackSelect(stat) } }
        item { StatCard(Icons.Default.Person, "Artisti più ascoltati", "${topArtists.size} artisti") }
        // topArtists is sorted from highest down, so the first value is the maximum and every
        // fraction is at most 1. For example, totals of 20, 10 and 5 give 1.0, 0.5 and 0.25. The
        // fallback of 1 applies only when the list is empty, and then no rows are emitted.
        val maxArtistPlays = topArtists.firstOrNull()?.value ?: 1
        itemsIndexed(topArtists) { index, entry -> drawStatRow(index + 1, entry.key, entry.value, entry.value.toFloat() / maxArtistPlays) }
    }
}

/**
 * A small pill label: the accent colour fills in the text, and the border uses the same colour at
 * 25% alpha.
 */
@Composable
private fun SectionHeader(title: String, accent: Color) {
    Box(modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(Color(4279506196L)).border(1.dp, accent.copy(alpha = 0.25f), RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 3.dp)) {
        Text(title, color = accent, style = MaterialTheme.typography.labelSmall.copy(fontSize = 11.sp, fontWeight = FontWeight.Medium))
    }
}

/**
 * One ranked track row: the rank number, the cover, the title and artist, and a play-count badge.
 * clickable comes before padding, so the touch area includes the padding.
 */
@Composable
private fun TrackRow(variant: Int, stat: TrackListeningStat, onClick: () -> Unit) {
    // Ranks 1 to 3 use gold, warm and highlight accents; every lower rank is muted.
    val accent = when (variant) { 1 -> colorPeakBar; 2 -> colorWarmAccent; 3 -> colorHighlight; else -> colorMutedText }
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("$variant", modifier = Modifier.width(28.dp), color = accent, style = MaterialTheme.typography.titleMedium.copy(fontSize = 16.sp, fontWeight = FontWeight.Bold))
        CoverArtImage(getHighResCoverUrl(stat.track), stat.track.title, Modifier.size(50.dp).clip(RoundedCornerShape(10.dp)).border(1.dp, AuroraColors.getScrim(), RoundedCornerShape(10.dp)))
        Column(modifier = Modifier.weight(1f, fill = true).padding(horizontal = 12.dp)) {
            Text(stat.track.title, color = colorSecondaryText, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Spacer(Modifier.height(2.dp))
            Text(stat.track.artist, color = colorMutedText, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
        }
        Box(modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(colorBarTrack).border(1.dp, AuroraColors.getScrim(), RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 4.dp)) {
            // The badge text takes the rank accent only for the top three; the rest use the
            // secondary text colour.
            Text("${stat.playCount}×", color = if (variant <= 3) accent else colorSecondaryText, fontSize = 12.sp, fontWeight = FontWeight.Medium)
        }
    }
}

/**
 * A plain section heading with an icon, a title and a smaller value line beneath it.
 */
@Composable
private fun StatCard(icon: ImageVector, title: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = colorSecondaryText)
        Spacer(Modifier.width(8.dp))
        Column {
            Text(title, color = colorSecondaryText, style = MaterialTheme.typography.titleLarge.copy(fontSize = 18.sp, fontWeight = FontWeight.Medium))
            Text(value, color = colorMutedText, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * The highlighted card for the most-played track. The modifier is clipped before the border and
 * clickable are applied, so the gradient edge (gold at 60% alpha fading to the scrim) and the
 * touch ripple both follow the 22dp corners.
 */
@Composable
private fun TopTrackHeader(stat: TrackListeningStat, onClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(RoundedCornerShape(22.dp)).border(1.dp, Brush.linearGradient(listOf(colorPeakBar.copy(alpha = 0.6f), AuroraColors.getScrim())), RoundedCornerShape(22.dp)).clickable(onClick = onClick),
        shape = RoundedCornerShape(22.dp),
        colors = CardDefaults.cardColors(containerColor = colorBarTrack)
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            CoverArtImage(getHighResCoverUrl(stat.track), stat.track.title, Modifier.size(64.dp).clip(RoundedCornerShape(12.dp)))
            Spacer(Modifier.width(14.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(stat.track.title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(stat.track.artist, color = colorMutedText, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text("${stat.playCount} ascolti", color = colorPeakBar, fontSize = 12.sp)
            }
        }
    }
}

/**
 * Seven vertical bars, from six days ago on the left to today on the right, each as tall as that
 * day's listened seconds relative to the chart maximum.
 */
@Composable
private fun WeeklyListeningChart(snapshot: ListeningStatsSnapshot) {
    // For offsets 6 down to 0, the Calendar is reset to the same captured now before each
    // subtraction, so the offsets do not add up. Each step yields a capitalised day label and that
    // day's seconds, and a day missing from snapshot.days counts as 0.
    val weekKeys = remember(snapshot) {
        val dateFormat = dateFormatCache.get() ?: SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val dayFormat = dayNameFormatCache.get() ?: SimpleDateFormat("EEE", Locale.ITALIAN)
        val calendar = Calendar.getInstance()
        val now = System.currentTimeMillis()
        (6 downTo 0).map { offset -> calendar.timeInMillis = now; calendar.add(Calendar.DAY_OF_YEAR, -offset); val dayKey = dateFormat.format(calendar.time); val label = dayFormat.format(calendar.time).replaceFirstChar { it.uppercase() }; label to (snapshot.days[dayKey]?.listenedSeconds ?: 0L) }
    }
    val maxWeekSeconds = weekKeys.maxOfOrNull { it.second } ?: 0L
    // The scale never drops below 60 seconds, so a quiet week is not stretched to full height. For
    // example, a busiest day of 30 s draws a 50dp bar, while a busiest day of 3600 s draws 100dp.
    val chartMax = if (maxWeekSeconds < 60L) 60L else maxWeekSeconds
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).border(1.dp, AuroraColors.getScrim(), RoundedCornerShape(20.dp)),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = colorSurfaceAccent)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            weekKeys.forEach { (label, seconds) ->
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Height is 100dp times seconds / chartMax, so a day with no listening draws a
                    // zero-height bar and only its label remains.
                    Box(modifier = Modifier.width(18.dp).height(100.dp * (seconds.toFloat() / chartMax)).clip(RoundedCornerShape(4.dp)).background(colorPeakBar))
                    Spacer(Modifier.height(6.dp))
                    Text(label, color = colorMutedText, fontSize = 11.sp)
                }
            }
        }
    }
}

/**
 * A small totals card. The caller's modifier comes first in the chain, so the weight set by
 * StatsDetailScreen sizes it before the border is drawn.
 */
@Composable
private fun InfoBanner(title: String, subtitle: String, image: ImageVector, accent: Color, modifier: Modifier) {
    Card(
        modifier = modifier.border(1.dp, AuroraColors.getScrim(), RoundedCornerShape(18.dp)),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = colorSurfaceAccent)
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Icon(imageVector = image, contentDescription = null, modifier = Modifier.size(20.dp), tint = accent)
            Spacer(Modifier.height(8.dp))
            Text(title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(subtitle, color = colorMutedText, fontSize = 12.sp)
        }
    }
}

/**
 * Integer division drops leftover seconds. Under an hour it shows minutes only, and otherwise
 * hours plus any remaining minutes. For example, 59 gives "0 min", 3725 gives 62 minutes and so "1
 * h 2 min", and 7200 gives "2 h".
 */
internal fun formatDuration(seconds: Long): String { val minutes = seconds / 60; return when { minutes < 60 -> "$minutes min"; else -> { val hours = minutes / 60; val remMinutes = minutes % 60; if (remMinutes == 0L) "$hours h" else "$hours h $remMinutes min" } } }

/**
 * Sums listened seconds and play counts over the days whose keys fall within the last count
 * calendar days, today included. A count of 0 leaves the set empty, so both totals come out as 0.
 */
private fun computeRecentTotals(snapshot: ListeningStatsSnapshot, count: Int): PeriodTotals {
    val dateFormat = dateFormatCache.get() ?: SimpleDateFormat("yyyy-MM-dd", Locale.US)
    val allowed = buildSet {
        val calendar = Calendar.getInstance()
        val now = System.currentTimeMillis()
        // Offset 0 is today. The Calendar is reset to the same now each time, so each key is
        // exactly offset days back and the set holds count distinct keys.
        repeat(count) { offset ->
            calendar.timeInMillis = now
            calendar.add(Calendar.DAY_OF_YEAR, -offset)
            add(dateFormat.format(calendar.time))
        }
    }
    // Days outside the window, and days whose keys use another format, are simply not summed.
    val filteredDays = snapshot.days.filterKeys { it in allowed }
    return PeriodTotals(filteredDays.values.sumOf { it.listenedSeconds }, filteredDays.values.sumOf { it.playCount })
}

/** The stats screen's composables as callers outside the file reach them, with the caller's composer. */
object StatsComposables {
    /** StatCard (an icon, a title and a value line) as its restart lambda (app.ui.artist.StringLambda 1) calls it. */
    @JvmStatic
    fun policyItem(@Suppress("UNUSED_PARAMETER") changed: Int, composer: Composer, icon: ImageVector, title: String, value: String) =
        app.ui.screens.runWith(composer) { StatCard(icon, title, value) }

    /**
     * Passes the snapshot to the private chart through app.ui.screens.runWith with the given
     * Composer; the changed argument is accepted but not read.
     */
    @JvmStatic
    fun WeeklyListeningChart(snapshot: ListeningStatsSnapshot, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        app.ui.screens.runWith(composer) { app.ui.screens2.WeeklyListeningChart(snapshot) }

    /**
     * Forwards all four row arguments unchanged to the top-level drawStatRow through runWith;
     * changed is unused.
     */
    @JvmStatic
    fun drawStatRow(variant: Int, label: String, count: Int, fraction: Float, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        app.ui.screens.runWith(composer) { app.ui.screens2.drawStatRow(variant, label, count, fraction) }

    /** The top track's card (TopTrackHeader) as LibraryComposables 7 calls it; a tap runs [onClick]. */
    @Composable
    @JvmName("drawTopTrack")
    fun drawStatRow(stat: TrackListeningStat, onClick: () -> Unit) = TopTrackHeader(stat, onClick)

    /** The stats' colours as the empty-stats card (ContentLambdas2) names them. */
    val mutedColor: Color = colorMutedText
    /**
     * The secondary text colour, used for titles across these composables.
     */
    val titleColor: Color = colorSecondaryText
    /**
     * The card surface shared by the weekly chart and the totals banners.
     */
    val cardColor: Color = colorSurfaceAccent
    /** The gold of the top ranks, as the top-track card (ComposeScreenLambda 7) names it. */
    val accentColor: Color = colorPeakBar
    /** The 30-day total's accent, as the stats list's totals row (app.ui.artist.HomeSectionLambda 7) names it. */
    val warmAccentColor: Color = colorWarmAccent

    /** A section title with its icon and subtitle (the stats' top artists and top 10 headers). */
    @Composable
    fun SectionHeader(title: String, subtitle: String, icon: ImageVector) {
        // The same layout as StatCard, except that the icon is tinted gold instead of the title
        // colour and the title is bold.
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = colorPeakBar)
            Spacer(Modifier.width(8.dp))
            Column {
                Text(title, color = colorSecondaryText, style = MaterialTheme.typography.titleLarge.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold))
                Text(subtitle, color = colorMutedText, style = MaterialTheme.typography.bodySmall)
            }
        }
    }

    /** SectionHeader(title, accent) with the accent colour's raw bits. */
    @JvmStatic
    fun SectionHeader(title: String, accent: Long, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        app.ui.screens.runWith(composer) { app.ui.screens2.SectionHeader(title, Color(accent.toULong())) }

    /** InfoBanner (a period's listening total) as its restart lambda (ComposableHolder 0) calls it, the accent colour's raw bits. */
    @JvmStatic
    fun InfoBanner(title: String, subtitle: String, image: ImageVector, accent: Long, modifier: Modifier?, composer: Composer,
                   @Suppress("UNUSED_PARAMETER") changed: Int) =
        app.ui.screens.runWith(composer) { app.ui.screens2.InfoBanner(title, subtitle, image, Color(accent.toULong()), modifier ?: Modifier) }

    /** TrackRow as a composable caller in another file (MediaItemRenderer 7) calls it. */
    @Composable
    @JvmName("TrackRowContent")
    fun TrackRow(variant: Int, stat: TrackListeningStat, onClick: () -> Unit) = app.ui.screens2.TrackRow(variant, stat, onClick)

    /** TrackRow as its restart lambda (app.ui.artist.TrackStatAction) calls it from Java. */
    @JvmStatic
    fun TrackRow(variant: Int, stat: TrackListeningStat, onClick: () -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        app.ui.screens.runWith(composer) { app.ui.screens2.TrackRow(variant, stat, onClick) }
}

/*
 * Collects the shared Compose pieces of the music screens: album, artist and playlist cards,
 * several track-row layouts, the player's header, control bar, seek bar, cover and lyrics card,
 * loading skeletons, and entry points for the equalizer dialog and player sheets. Members that
 * take a Composer and a changed flag hand that Composer to runWith and build their content inside
 * it, so callers that hold a Composer can invoke them directly. Several @Composable members are
 * also exposed under a second name through such wrappers. Most rows are assembled from the private
 * CoverRow, Cover, TitleText, SubtitleText and TrackTexts, so covers, text styles and highlight
 * colours match everywhere, and selected or current rows share selectionBackground. The object
 * holds no state of its own: a menu's open flag or a seek drag lives in remember slots of the
 * caller's composition, and every action leaves through a callback or a view-model call.
 */
package app.ui.components2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.automirrored.filled.QueueMusic
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.DownloadDone
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Lyrics
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.library.compose.AsyncImage
import app.ui.screens.runWith
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.CuratedPlaylist
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Rows, cards and placeholders the player, library and search screens share.
 *
 * Members marked @Composable are called as composables from Kotlin and in their compiled form
 * (with Composer and changed flags) from the decompiled Java. The others are written in that
 * compiled form, because their callers only ever pass the Composer by hand; they run the
 * composable body with the caller's Composer.
 */
@OptIn(ExperimentalFoundationApi::class)
object PlayerScreens {

    // ---- state helpers used by click handlers ----

    @JvmStatic
    fun setVisible(state: MutableState<Boolean>, visible: Boolean) {
        // Writing MutableState.value makes every composable that read the flag recompose, so a
        // click handler outside composition can open or close a dialog or sheet this way.
        state.value = visible
    }

    /**
     * Same single write as setVisible under another name, for callers that use this one.
     */
    @JvmStatic
    fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /**
     * A third name for the same write; the three setters differ only in name.
     */
    @JvmStatic
    fun setFlagValue(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    // ---- equalizer dialog ----

    /**
     * The equalizer dialog while [visible]: the first commit's panel (app.ui.artist.EqualizerContent,
     * its card form) over [model]'s state, its sliders and buttons through the first commit's lambdas.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun EqualizerPanel(visible: Boolean, onDismiss: () -> Unit, model: app.viewmodel.EqualizerViewModel, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        app.ui.screens.runWith(composer) {
            // Nothing is composed while hidden, so the uiState collector and the Dialog leave the
            // composition when visible turns false and start fresh when it turns true again.
            if (visible) {
                // collectAsState subscribes to the model's StateFlow, so each new uiState
                // recomposes the panel and the lambdas below capture the latest value.
                val state by model.uiState.collectAsState()
                // The value is handed to the two VolumeStepAction wrappers below, the close
                // button's and the reset button's.
                val haptics = b1.of(LocalHapticFeedback.current)
                // Dialog draws in its own window and calls onDismiss on a back press or an outside
                // tap; the same onDismiss is also wrapped as the close action passed below.
                androidx.compose.ui.window.Dialog(onDismissRequest = onDismiss) {
                    // EqualizerContent takes its arguments by position and returns a composable
                    // lambda that the trailing () runs at once; the casts give the helper objects
                    // the function types those positions expect, so the order of these arguments
                    // must match its declaration.
                    app.ui.artist.EqualizerContent(
                        state,
                        MaterialTheme.colorScheme.primary,
                        model::applyPreset,
                        app.ui.artist.VolumeStepAction(haptics, onDismiss, 1) as () -> Unit,
                        model::setEnabled,
                        app.ui.artist.VolumeStepAction(haptics, model::resetToFlat, 0) as () -> Unit,
                        { band, gain -> app.ui.artist.FloatClickLambda(state, model::setBandLevel, band).invoke(gain) },
                        app.ui.artist.FloatToIntLambda(state, app.ui.screens2.EqualizerEffectFunction(model, 1), 0) as (Float) -> Unit,
                        MaterialTheme.colorScheme.secondary,
                        app.ui.artist.FloatToIntLambda(state, app.ui.screens2.EqualizerEffectFunction(model, 0), 1) as (Float) -> Unit,
                        1,
                    )()
                }
            }
        }

    // ---- player sheets (SwitchableScreenLambda; bodies in PlayerSheets.kt) ----

    /** The sleep timer's minutes while [visible] (SleepDurationSheet). */
    @JvmStatic
    fun DurationSheet(visible: Boolean, onDismiss: () -> Unit, viewModel: app.viewmodel.MainViewModel, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        app.ui.screens.runWith(composer) { SleepDurationSheet(visible, onDismiss, viewModel) }

    /** Shuffle and repeat while [visible] (PlaybackOptionsSheet). */
    @JvmStatic
    fun renderPlaybackOptions(visible: Boolean, onDismiss: () -> Unit, viewModel: app.viewmodel.MainViewModel, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        app.ui.screens.runWith(composer) { PlaybackOptionsSheet(visible, onDismiss, viewModel) }

    /** PlayerActionBar under the name MultiTypeScreenLambda calls (one composable, two names). */
    @JvmStatic
    fun renderSettingsList(
        viewModel: app.viewmodel.MainViewModel, isFavorite: Boolean, onSeek: () -> Unit, onDismiss: () -> Unit, onMenuAction: () -> Unit,
        onBarAction: () -> Unit, onInfoToggle: () -> Unit, menuState: app.ui.artist.UiStateHolder, context: android.content.Context,
        modifier: Modifier?, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = app.ui.screens.runWith(composer) {
        // A null modifier becomes the empty Modifier before it reaches PlayerActionBar; every
        // other argument passes through in the same order.
        PlayerActionBar(viewModel, isFavorite, onSeek, onDismiss, onMenuAction, onBarAction, onInfoToggle, menuState, context, modifier ?: Modifier)
    }

    // ---- cards ----

    /** Album tile: square cover, title and artist. */
    @JvmStatic
    @Composable
    fun AlbumCard(album: Album, action: () -> Unit) {
        // Clip comes before clickable, so the press ripple stays inside the rounded corners; the
        // bottom padding follows clickable and so lies inside the tap area.
        Column(
            modifier = Modifier
                .width(140.dp)
                .clip(RoundedCornerShape(12.dp))
                .clickable(onClick = action)
                .padding(bottom = 4.dp),
        ) {
            // The 140 dp cover has the column's width, so cover and captions line up on both
            // edges.
            Cover(album.coverUrl, album.title, Modifier.size(140.dp), RoundedCornerShape(12.dp))
            Spacer(Modifier.height(8.dp))
            TitleText(album.title)
            // Title and artist each keep to one line and end in an ellipsis when too long, so all
            // tiles in a row have the same height.
            SubtitleText(album.artist)
        }
    }

    /** Artist tile: round picture over the name. */
    @JvmStatic
    @Composable
    fun ArtistCard(artist: Artist, action: () -> Unit) {
        // CenterHorizontally centres the round picture and the name inside the fixed 120 dp
        // column.
        Column(
            modifier = Modifier
                .width(120.dp)
                .clip(RoundedCornerShape(12.dp))
                .clickable(onClick = action)
                .padding(bottom = 4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Cover(artist.imageUrl, artist.name, Modifier.size(120.dp), CircleShape)
            Spacer(Modifier.height(8.dp))
            // The name stays on one line; TextAlign.Center centres it when it is shorter than the
            // column.
            TitleText(artist.name, textAlign = TextAlign.Center)
        }
    }

    /** [AlbumCard] for callers that pass the Composer by hand. */
    @JvmStatic
    @JvmName("AlbumCardWithComposer")
    fun AlbumCard(album: Album, action: () -> Unit, composer: Composer, changed: Int) =
        runWith(composer) { AlbumCard(album, action) }

    /** [ArtistCard] for callers that pass the Composer by hand. */
    @JvmStatic
    @JvmName("ArtistCardWithComposer")
    fun ArtistCard(artist: Artist, action: () -> Unit, composer: Composer, changed: Int) =
        runWith(composer) { ArtistCard(artist, action) }

    /** Compact artist card for lists: picture, name and monthly listeners. */
    @JvmStatic
    @Composable
    fun artistCard(artist: Artist, onClick: () -> Unit, modifier: Modifier?) {
        // The caller's modifier comes first, so any size or weight it sets applies before the
        // full-width fill, the rounded clip and the padded tap area.
        CoverRow(
            modifier = (modifier ?: Modifier)
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 8.dp, vertical = 6.dp),
            coverUrl = artist.imageUrl, title = artist.name, coverSize = 56.dp, coverShape = CircleShape,
        ) {
            Column(Modifier.weight(1f)) {
                TitleText(artist.name)
                // A blank listeners string is left out, so the name sits alone without an empty
                // second line.
                if (artist.monthlyListeners.isNotBlank()) SubtitleText(artist.monthlyListeners)
            }
        }
    }

    /**
     * Form for callers without a modifier; it passes the empty Modifier to the overload above.
     */
    @JvmStatic
    @Composable
    fun artistCard(artist: Artist, onClick: () -> Unit) = artistCard(artist, onClick, Modifier)

    /** Pill-shaped artist chip. */
    @JvmStatic
    @Composable
    fun ArtistButton(artist: Artist, action: () -> Unit, modifier: Modifier?) {
        // Padding of 4 dp at the start and 16 dp at the end keeps the round picture close to the
        // pill's curved left edge while leaving room after the name.
        Row(
            modifier = (modifier ?: Modifier)
                .clip(RoundedCornerShape(28.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .clickable(onClick = action)
                .padding(start = 4.dp, end = 16.dp, top = 4.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Cover(artist.imageUrl, artist.name, Modifier.size(40.dp), CircleShape)
            Spacer(Modifier.width(10.dp))
            // The name is capped at 160 dp, so a long name ends in an ellipsis instead of
            // stretching the chip.
            TitleText(artist.name, modifier = Modifier.widthIn(max = 160.dp))
        }
    }

    /** Header row of a search or stats result: cover, title, subtitle. */
    @JvmStatic
    @Composable
    fun titleHeader(title: String, subtitle: String, coverUrl: String, action: () -> Unit) {
        // A 64 dp cover and a 14 dp gap instead of CoverRow's 12 dp default make the header larger
        // than ordinary result rows.
        CoverRow(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .clickable(onClick = action)
                .padding(8.dp),
            coverUrl = coverUrl, title = title, coverSize = 64.dp, coverShape = RoundedCornerShape(8.dp), gap = 14.dp,
        ) {
            Column(Modifier.weight(1f)) {
                // Unlike TitleText's single line, the header title may take two bold lines before
                // it is cut with an ellipsis.
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                SubtitleText(subtitle)
            }
        }
    }

    /** Cover tile with a caption under it. */
    @JvmStatic
    fun CoverCard(title: String?, coverUrl: String?, onClick: (() -> Unit)?, composer: Composer, changed: Int) =
        runWith(composer) {
            // With a null onClick the clickable is disabled, so the tile neither reacts nor shows
            // a ripple; the invoke stays null-safe because onClick is nullable.
            Column(
                modifier = Modifier
                    .width(150.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable(enabled = onClick != null) { onClick?.invoke() },
            ) {
                // A null or blank coverUrl makes Cover draw its music-note placeholder.
                Cover(coverUrl, title, Modifier.size(150.dp), RoundedCornerShape(12.dp))
                Spacer(Modifier.height(6.dp))
                // A null title is shown as empty text.
                TitleText(title.orEmpty())
            }
        }

    /** A user playlist row; a long press starts selection, selection shows a check. */
    @JvmStatic
    fun PlaylistQuickPlayCard(
        playlist: Playlist,
        onClick: () -> Unit,
        onLongClick: () -> Unit,
        modifier: Modifier?,
        isSelectionMode: Boolean,
        isSelected: Boolean,
        composer: Composer,
        changed: Int,
    ) = runWith(composer) {
        // The vertical padding comes before clip and background, so the gap between rows stays
        // outside the tinted, clickable shape while the inner 8 dp padding lies inside it; a
        // custom cover wins over the playlist's own coverUrl.
        CoverRow(
            modifier = (modifier ?: Modifier)
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(selectionBackground(isSelected))
                .combinedClickable(onClick = onClick, onLongClick = onLongClick)
                .padding(8.dp),
            coverUrl = playlist.customCoverUrl ?: playlist.coverUrl, title = playlist.title, coverSize = 56.dp, coverShape = RoundedCornerShape(8.dp),
        ) {
            Column(Modifier.weight(1f)) {
                TitleText(playlist.title)
                // The count is the larger of the stored trackCount and the loaded tracks, e.g.
                // trackCount 0 with 12 loaded tracks gives "12 brani" ("brani" means tracks).
                SubtitleText("${maxOf(playlist.trackCount, playlist.tracks.size)} brani")
            }
            // The check mark appears only in selection mode; outside it the isSelected flag still
            // tints the background.
            if (isSelectionMode) SelectionMark(isSelected)
        }
    }

    /** A catalogue playlist tile; a long press starts selection, selection shows a check. */
    @JvmStatic
    fun PlaylistCard(
        playlist: CuratedPlaylist,
        onClick: () -> Unit,
        modifier: Modifier?,
        isSelectionMode: Boolean,
        isSelected: Boolean,
        onLongClick: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = runWith(composer) {
        // The selection tint and the tap area cover the whole tile, caption included; a long press
        // goes to onLongClick.
        Column(
            modifier = (modifier ?: Modifier)
                .width(150.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(selectionBackground(isSelected))
                .combinedClickable(onClick = onClick, onLongClick = onLongClick)
                .padding(bottom = 6.dp),
        ) {
            // The Box lets the selection mark sit over the cover's top-end corner instead of
            // taking space in the column.
            Box {
                Cover(playlist.coverUrl, playlist.title, Modifier.size(150.dp), RoundedCornerShape(12.dp))
                if (isSelectionMode) {
                    // The 6 dp padding keeps the mark off the rounded corner of the cover.
                    Box(Modifier.align(Alignment.TopEnd).padding(6.dp)) { SelectionMark(isSelected) }
                }
            }
            Spacer(Modifier.height(6.dp))
            TitleText(playlist.title, modifier = Modifier.padding(horizontal = 4.dp))
            // A blank description is skipped; any other gets up to two lines.
            if (playlist.description.isNotBlank()) {
                SubtitleText(playlist.description, modifier = Modifier.padding(horizontal = 4.dp), maxLines = 2)
            }
        }
    }

    // ---- track rows ----

    /** A chart's row after its first (TrackRowContent): rank, cover, title, artist ([onArtist]), like mark, queue and menu; a tap plays. */
    @JvmStatic
    @Composable
    fun trackRow(
        position: Int,
        track: Track,
        isCurrent: Boolean,
        isLiked: Boolean,
        onPlay: () -> Unit,
        onQueue: () -> Unit,
        onArtist: (() -> Unit)?,
        onMenu: (() -> Unit)?,
        modifier: Modifier,
    ) {
        // The caller's modifier comes first; a tap anywhere outside the buttons and the artist
        // line plays the track.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .clickable(onClick = onPlay)
                .padding(horizontal = 6.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The rank sits in a fixed 28 dp column, so titles line up whether the rank has one or
            // two digits; the current track's rank takes the primary colour.
            Text(
                text = position.toString(),
                modifier = Modifier.width(28.dp),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                color = if (isCurrent) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(Modifier.width(8.dp))
            Cover(track.coverUrl, track.title, Modifier.size(48.dp), RoundedCornerShape(8.dp))
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                // The current track's title takes the primary colour as well, matching its rank.
                TitleText(track.title, color = if (isCurrent) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
                // The artist line is clickable only when onArtist is given; with a null onArtist
                // the clickable is disabled and the line does not react itself.
                SubtitleText(track.artist, Modifier.clickable(onArtist != null) { onArtist?.invoke() })
            }
            // The heart here only marks a liked track and has no click of its own.
            if (isLiked) LikedMark()
            IconButton(onClick = onQueue) { Icon(Icons.AutoMirrored.Filled.QueueMusic, contentDescription = "Aggiungi alla coda") }
            // The menu button is left out entirely when onMenu is null, and the row gets that much
            // narrower.
            if (onMenu != null) {
                IconButton(onClick = onMenu) { Icon(Icons.Filled.MoreVert, contentDescription = "Altro") }
            }
        }
    }

    /** A chart's first track (TrackAndPlaylistContent 0): [chart] ("ITALIA"/"GLOBAL") over the artist; a tap runs [onClick], the buttons queue and play. */
    @JvmStatic
    fun trackRow(
        track: Track,
        chart: String,
        isCurrent: Boolean,
        isLiked: Boolean,
        onPlay: () -> Unit,
        onClick: () -> Unit,
        onQueue: () -> Unit,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
    ) = runWith(composer) {
        // The current track gets the tinted background rather than only a coloured title; the
        // row's own tap runs onClick, while the play button runs onPlay.
        CoverRow(
            modifier = (modifier ?: Modifier)
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(selectionBackground(isCurrent))
                .clickable(onClick = onClick)
                .padding(8.dp),
            coverUrl = track.coverUrl, title = track.title, coverSize = 52.dp, coverShape = RoundedCornerShape(8.dp),
        ) {
            // The subtitle joins the chart label and the artist, e.g. chart "GLOBAL" and artist
            // "Mina" give "GLOBAL · Mina".
            TrackTexts(track, isCurrent, Modifier.weight(1f), "$chart · ${track.artist}")
            if (isLiked) LikedMark()
            IconButton(onClick = onQueue) { Icon(Icons.AutoMirrored.Filled.QueueMusic, contentDescription = "Aggiungi alla coda") }
            IconButton(onClick = onPlay) { Icon(Icons.Filled.PlayArrow, contentDescription = "Riproduci") }
        }
    }

    /**
     * Track of a playlist, in the slots TrackReorderItem fills: a tap plays ([onClick], the track
     * in its list); a downloaded track shows a mark, another the download button when given; the
     * heart (filled while [isLiked]) when the like is given; the options menu offers share, add to
     * playlist, the queue when given and, in an editable list (the drag handle, shown when
     * [dragHandleModifier] is given) or for a downloaded track, [removeLabel] ([onRemove]).
     * [onDownloadedRemove] (TrackReorderItem's second remove of a downloaded track) is not drawn:
     * the menu's remove entry runs [onRemove] already.
     */
    @JvmStatic
    @Composable
    fun TrackRow(
        track: Track,
        isPlaying: Boolean,
        isLiked: Boolean,
        onClick: () -> Unit,
        onShare: () -> Unit,
        onAddToPlaylist: () -> Unit,
        onToggleLike: (() -> Unit)?,
        onAddToQueue: (() -> Unit)?,
        onDownload: (() -> Unit)?,
        onRemove: () -> Unit,
        removeLabel: String,
        isDownloaded: Boolean,
        @Suppress("UNUSED_PARAMETER") onDownloadedRemove: (() -> Unit)?,
        dragHandleModifier: Modifier? = null,
    ) {
        // The menu's open flag is remembered per row, so each row in a list has its own menu and
        // the flag outlasts recomposition.
        val expanded = remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 4.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The handle is drawn only when the caller passes a modifier for it; that modifier is
            // applied to the 36 dp box, so whatever gesture it carries acts on the handle and not
            // on the rest of the row.
            if (dragHandleModifier != null) {
                Box(dragHandleModifier.size(36.dp), contentAlignment = Alignment.Center) {
                    Icon(Icons.Filled.DragHandle, contentDescription = "Trascina", tint = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            Cover(track.coverUrl, track.title, Modifier.size(48.dp), RoundedCornerShape(8.dp))
            Spacer(Modifier.width(12.dp))
            TrackTexts(track, isPlaying, Modifier.weight(1f))
            // Downloaded wins over the button: a downloaded track shows only the mark, even when
            // onDownload is given; with neither flag nor callback nothing is drawn.
            if (isDownloaded) {
                Icon(Icons.Filled.DownloadDone, contentDescription = "Scaricato", modifier = Modifier.padding(8.dp).size(18.dp), tint = MaterialTheme.colorScheme.primary)
            } else if (onDownload != null) {
                IconButton(onClick = onDownload) { Icon(Icons.Filled.Download, contentDescription = "Scarica") }
            }
            // With a null onToggleLike no heart is drawn at all, so isLiked then has no visible
            // effect in this row.
            if (onToggleLike != null) {
                IconButton(onClick = onToggleLike) {
                    Icon(
                        if (isLiked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        contentDescription = "Mi piace",
                        tint = if (isLiked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            // The Box anchors the DropdownMenu to the options button, so the menu opens next to
            // it.
            Box {
                IconButton(onClick = { expanded.value = true }) { Icon(Icons.Filled.MoreVert, contentDescription = "Opzioni") }
                // Dismissing by an outside tap or back only closes the menu and runs no action.
                DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                    // Each item closes the menu before it runs its action.
                    MenuItem("Condividi brano", Icons.Filled.Share) { expanded.value = false; onShare() }
                    MenuItem("Aggiungi a playlist", Icons.AutoMirrored.Filled.PlaylistAdd) { expanded.value = false; onAddToPlaylist() }
                    if (onAddToQueue != null) MenuItem("Aggiungi alla coda", Icons.AutoMirrored.Filled.QueueMusic) { expanded.value = false; onAddToQueue() }
                    // Remove is offered only in an editable list (a drag handle is present) or for
                    // a downloaded track; otherwise removeLabel and onRemove go unused.
                    if (dragHandleModifier != null || isDownloaded) {
                        MenuItem(removeLabel, Icons.Filled.Delete) { expanded.value = false; onRemove() }
                    }
                }
            }
        }
    }

    /** Java name of the playlist-track row; the last argument (the drag handle) may default. */
    @JvmStatic
    fun TrackItem(
        track: Track,
        isPlaying: Boolean,
        isLiked: Boolean,
        onClick: () -> Unit,
        onShare: () -> Unit,
        onAddToPlaylist: () -> Unit,
        onToggleLike: (() -> Unit)?,
        onAddToQueue: (() -> Unit)?,
        onDownload: (() -> Unit)?,
        onRemove: () -> Unit,
        removeLabel: String,
        isDownloaded: Boolean,
        onDownloadedRemove: (() -> Unit)?,
        dragHandleModifier: Modifier?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = runWith(composer) {
        // Bit 13 of defaults (0x2000) stands for the fourteenth parameter, dragHandleModifier;
        // when it is set the caller left that argument out, so null is passed whatever value
        // arrived and no handle is drawn.
        TrackRow(
            track, isPlaying, isLiked, onClick, onShare, onAddToPlaylist, onToggleLike, onAddToQueue, onDownload,
            onRemove, removeLabel, isDownloaded, onDownloadedRemove,
            if (defaults and 0x2000 != 0) null else dragHandleModifier,
        )
    }

    /**
     * Top-track row of an artist: highlighted while [isActive], title in the accent colour while
     * [isCurrent], a heart when [isLiked].
     */
    @JvmStatic
    fun TrackRow(
        track: Track,
        isActive: Boolean,
        isCurrent: Boolean,
        isLiked: Boolean,
        onClick: Function0<*>,
        onMore: Function0<*>,
        composer: Composer,
        changed: Int,
    ) = trackCard(track, isActive, isCurrent, isLiked, onClick, onMore, composer, changed)

    /**
     * Shared body of the artist top-track row; the TrackRow overload above forwards all its
     * arguments here unchanged.
     */
    @JvmStatic
    fun trackCard(
        track: Track,
        isActive: Boolean,
        isCurrent: Boolean,
        isLiked: Boolean,
        onClick: Function0<*>,
        onMore: Function0<*>,
        composer: Composer,
        changed: Int,
    ) = runWith(composer) {
        // isActive drives the tinted background while isCurrent only colours the title, so a row
        // can be highlighted without being the playing one, or the reverse.
        CoverRow(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(selectionBackground(isActive))
                .clickable { onClick.invoke() }
                .padding(8.dp),
            coverUrl = track.coverUrl, title = track.title, coverSize = 48.dp, coverShape = RoundedCornerShape(8.dp),
        ) {
            // TrackTexts gets the remaining width through weight, which keeps the heart and the
            // options button at the row's end.
            TrackTexts(track, isCurrent, Modifier.weight(1f))
            if (isLiked) LikedMark()
            // The callbacks are untyped Function0 values, so anything they return is ignored.
            IconButton(onClick = { onMore.invoke() }) { Icon(Icons.Filled.MoreVert, contentDescription = "Opzioni") }
        }
    }

    /** Track row with its own subtitle line; a long press and the options button open the menu. */
    @JvmStatic
    fun TrackRow(
        track: Track,
        subtitle: String?,
        isCurrent: Boolean,
        isLiked: Boolean,
        onClick: () -> Unit,
        onLongClick: () -> Unit,
        onMoreClick: () -> Unit,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
    ) = runWith(composer) {
        // combinedClickable sends a tap to onClick and a long press to onLongClick; the options
        // button calls onMoreClick on its own.
        CoverRow(
            modifier = (modifier ?: Modifier)
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .combinedClickable(onClick = onClick, onLongClick = onLongClick)
                .padding(horizontal = 6.dp, vertical = 4.dp),
            coverUrl = track.coverUrl, title = track.title, coverSize = 48.dp, coverShape = RoundedCornerShape(8.dp),
        ) {
            // A null or blank subtitle falls back to the artist's name.
            TrackTexts(track, isCurrent, Modifier.weight(1f), if (subtitle.isNullOrBlank()) track.artist else subtitle)
            if (isLiked) LikedMark()
            IconButton(onClick = onMoreClick) { Icon(Icons.Filled.MoreVert, contentDescription = "Opzioni") }
        }
    }

    /** Selectable track of a picker list. */
    @JvmStatic
    fun TrackListItem(track: Track, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
        runWith(composer) {
            // A tap anywhere on the row goes to onClick; selected tints the background, fills the
            // mark and colours the title.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(selectionBackground(selected))
                    .clickable(onClick = onClick)
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The mark comes first, ahead of the cover, so the check column lines up down the
                // list.
                SelectionMark(selected)
                Spacer(Modifier.width(10.dp))
                Cover(track.coverUrl, track.title, Modifier.size(44.dp), RoundedCornerShape(6.dp))
                Spacer(Modifier.width(12.dp))
                TrackTexts(track, selected, Modifier.weight(1f))
            }
        }

    // ---- small pieces ----

    /** Rank number in a round badge. Arguments in the order the callers pass them. */
    @JvmStatic
    fun RankBadge(rank: Int, changed: Int, composer: Composer, modifier: Modifier?) = runWith(composer) {
        // Ranks 1 to 3 get the primary colour with onPrimary text; every other value, 0 and
        // negatives included, gets surfaceVariant with onSurface text.
        Box(
            modifier = (modifier ?: Modifier)
                .size(28.dp)
                .clip(CircleShape)
                .background(if (rank <= 3) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant),
            contentAlignment = Alignment.Center,
        ) {
            // At 13 sp a rank of up to two digits fits the 28 dp circle.
            Text(
                text = rank.toString(),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                color = if (rank <= 3) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
            )
        }
    }

    /** "m:ss / m:ss" of a position and a length in seconds. */
    @JvmStatic
    fun TimeProgressLabel(positionSeconds: Int, durationSeconds: Int, modifier: Modifier?, composer: Composer, changed: Int) =
        runWith(composer) {
            // Each side goes through formatSeconds, e.g. 75 and 200 give "1:15 / 3:20"; negative
            // values show as 0:00.
            Text(
                text = "${formatSeconds(positionSeconds)} / ${formatSeconds(durationSeconds)}",
                modifier = modifier ?: Modifier,
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

    /**
     * The first commit's seek bar (ProgressCanvasDrawer, RangeSemantics; a tap: DragGestureHandler2,
     * a drag: artist.DragGestureHandler 1) over [position] (ms), with [TimeProgressLabel] under it.
     */
    @JvmStatic
    fun ProgressSlider(position: kotlinx.coroutines.flow.StateFlow<*>, durationSeconds: Int, onSeek: (Long) -> Unit, modifier: Modifier?, composer: Composer, changed: Int) =
        runWith(composer) {
            // collectAsState recomposes the slider on every position emission; the flow is
            // untyped, so its value is checked below.
            val positionMs by position.collectAsState()
            // Negative lengths count as 0, e.g. 200 seconds gives 200000 ms.
            val durationMs = durationSeconds.coerceAtLeast(0) * 1000f
            // Any Number is read as milliseconds and anything else, null included, as 0; the
            // result is clamped to 0..durationMs, so with a zero length the bar always shows 0.
            val shownMs = ((positionMs as? Number)?.toFloat() ?: 0f).coerceIn(0f, durationMs)
            // The draw lambda receives this state, which always holds the latest clamped position
            // without the lambda being rebuilt.
            val positionState = rememberUpdatedState(shownMs)
            // The drag position and the dragging flag are remembered, so a drag in progress
            // survives recomposition.
            val dragMs = remember { mutableFloatStateOf(0f) }
            val dragging = remember { mutableStateOf(false) }
            val haptics = b1.of(LocalHapticFeedback.current)
            // seek always points at the latest onSeek, so a handler built in an earlier
            // composition still calls the current callback.
            val seek by rememberUpdatedState(onSeek)
            // Widens the handlers' Int to the Long that onSeek takes.
            val seekTo: (Int) -> Unit = { seek(it.toLong()) }
            val tap = app.ui.screens2.DragGestureHandler2(durationMs, haptics as app.image.ImageLoader, seekTo)
            // dragMs and dragging are the same state objects the drawer receives, so what the drag
            // handler writes reaches the drawing.
            val drag = app.ui.artist.DragGestureHandler(dragMs, durationMs, dragging, haptics, seekTo)
            Column(modifier = (modifier ?: Modifier).fillMaxWidth()) {
                // Both pointerInput blocks restart when durationMs changes and run the tap and the
                // drag handler on the same 24 dp canvas; the semantics give accessibility services
                // the range and a seek action, enabled only for a positive length.
                androidx.compose.foundation.Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                        .semantics(properties = app.ui.screens2.RangeSemantics(shownMs, durationMs, durationMs > 0f) { onSeek(it.toLong()) })
                        .pointerInput(durationMs) { suspendCoroutineUninterceptedOrReturn<Any?> { tap.invoke(this, it) } }
                        .pointerInput(durationMs) { suspendCoroutineUninterceptedOrReturn<Any?> { drag.invoke(this, it) } },
                    onDraw = app.ui.screens2.ProgressCanvasDrawer(dragMs, positionState, durationMs, dragging),
                )
                // The label shows the clamped position in whole seconds, e.g. 61500 ms gives 61
                // and "1:01"; the Composer is passed on because TimeProgressLabel takes it
                // explicitly.
                TimeProgressLabel((shownMs / 1000f).toInt(), durationSeconds, Modifier.align(Alignment.End), composer, 0)
            }
        }

    /**
     * The player's control bar (TrackScreenContent's PlaybackControls): shuffle (the first commit's
     * icon, PlayerButtonContent 7, lit while [shuffle]), previous, play/pause (by [playing]), next
     * and repeat (the first commit's RepeatButtonContent of [repeatMode], lit while [repeat]) acting
     * on [viewModel], each tap with a haptic tick of [haptics]; then a muted mark while [muted].
     */
    @JvmStatic
    fun HeroPlayBar(
        viewModel: app.viewmodel.MainViewModel, playing: Boolean, shuffle: Boolean, repeat: Boolean, repeatMode: Int,
        muted: Boolean, haptics: app.storage.secure.TrackSource, modifier: Modifier?, composer: Composer, changed: Int,
    ) = runWith(composer) {
        // off is the plain icon colour used for previous, play/pause and next, which have no lit
        // state.
        val off = MaterialTheme.colorScheme.onSurface
        // SpaceBetween spreads the five buttons, and the mute mark when present, across the full
        // width.
        Row(
            modifier = (modifier ?: Modifier).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each button gives its haptic signal before the view-model call; the skip buttons use
            // notifySkip and the others performHaptic.
            IconButton(onClick = { haptics.performHaptic(); viewModel.toggleShuffle() }) {
                // The shuffle icon content is invoked with this Composer directly, lit according
                // to shuffle.
                app.ui.artist.PlayerButtonContent(shuffle, 7).invoke(composer, 0)
            }
            IconButton(onClick = { haptics.notifySkip(); viewModel.skipToPrevious() }) {
                Icon(Icons.Filled.SkipPrevious, contentDescription = "Precedente", tint = off)
            }
            // Play/pause is a larger 56 dp target with a 40 dp icon; icon and description both
            // follow playing.
            IconButton(onClick = { haptics.performHaptic(); viewModel.togglePlayPause() }, modifier = Modifier.size(56.dp)) {
                Icon(if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = if (playing) "Pausa" else "Riproduci", modifier = Modifier.size(40.dp), tint = off)
            }
            IconButton(onClick = { haptics.notifySkip(); viewModel.skipToNext() }) {
                Icon(Icons.Filled.SkipNext, contentDescription = "Successivo", tint = off)
            }
            IconButton(onClick = { haptics.performHaptic(); viewModel.cycleRepeatMode() }) {
                // The repeat icon is drawn from repeatMode and the repeat flag.
                app.ui.screens2.RepeatButtonContent(repeatMode, repeat)
            }
            // The muted mark is only an indicator and has no click.
            if (muted) {
                Icon(Icons.AutoMirrored.Filled.VolumeOff, contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }

    /**
     * The player's header (TrackScreenContent's TrackHeader) for [track]: close ([onBack]), the
     * device picker and the Google Cast button of [viewModel], the lyrics ([onShowLyrics]), the
     * queue ([onShowQueue]), sharing ([onShare]) and the track's menu ([onShowMenu]). The cover,
     * title and marks are TrackScreenContent's own rows.
     */
    @JvmStatic
    fun NowPlayingSection(
        @Suppress("UNUSED_PARAMETER") track: Track, viewModel: app.viewmodel.MainViewModel,
        onBack: () -> Unit, onShowQueue: () -> Unit, onShowLyrics: () -> Unit, onShare: () -> Unit, onShowMenu: () -> Unit,
        @Suppress("UNUSED_PARAMETER") isLiked: Boolean, @Suppress("UNUSED_PARAMETER") isDownloaded: Boolean,
        @Suppress("UNUSED_PARAMETER") context: android.content.Context,
        modifier: Modifier?, composer: Composer, changed: Int,
    ) = runWith(composer) {
        // The spacer's weight pushes every control after close to the end of the row.
        Row(modifier = (modifier ?: Modifier).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.Filled.KeyboardArrowDown, contentDescription = "Chiudi Player") }
            Spacer(Modifier.weight(1f))
            // The device picker reads its state from viewModel.
            app.ui.screens.DevicePairingScreen(viewModel)
            // The Google Cast button (CastAndNavLambda 0 builds it, 1 names it): a Cast session it starts reaches the view model through onCastContextReady.
            @Suppress("UNCHECKED_CAST")
            androidx.compose.ui.viewinterop.AndroidView(app.ui.artist.CastAndNavLambda(0) as (android.content.Context) -> android.view.View, Modifier.size(48.dp), app.ui.artist.CastAndNavLambda(1) as (android.view.View) -> Unit)
            // Lyrics, queue, share and menu only call the callbacks they were given.
            IconButton(onClick = onShowLyrics) { Icon(Icons.Filled.Lyrics, contentDescription = "Testo") }
            IconButton(onClick = onShowQueue) { Icon(Icons.AutoMirrored.Filled.QueueMusic, contentDescription = "Coda") }
            IconButton(onClick = onShare) { Icon(Icons.Filled.Share, contentDescription = "Condividi") }
            IconButton(onClick = onShowMenu) { Icon(Icons.Filled.MoreVert, contentDescription = "Opzioni") }
        }
    }

    /**
     * A track's cover, title (highlighted while [isPlaying]) and artist, with its marks: liked, and
     * its offline state (the [progress] of a running download, downloaded, or a download button
     * that asks [viewModel] for the download, its Pro dialog going to [dialogs]). A tap runs [onClick].
     */
    @JvmStatic
    fun TrackMetadataSection(
        track: Track, viewModel: app.viewmodel.MainViewModel, isPlaying: Boolean, isLiked: Boolean, progress: Float?,
        isDownloaded: Boolean, isDownloading: Boolean, dialogs: app.ui.artist.UiStateHolder, context: android.content.Context,
        onClick: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int,
    ) = runWith(composer) {
        // The whole row runs onClick; the download controls at its end take their own taps.
        CoverRow(
            modifier = (modifier ?: Modifier)
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 4.dp, vertical = 4.dp),
            coverUrl = track.coverUrl, title = track.title, coverSize = 48.dp, coverShape = RoundedCornerShape(8.dp),
        ) {
            TrackTexts(track, isPlaying, Modifier.weight(1f))
            if (isLiked) LikedMark()
            // Checked in order: a running download first, then downloaded, else the download
            // button.
            when {
                // A null progress during a download gives an indeterminate spinner instead of a
                // filled arc.
                isDownloading -> if (progress != null) {
                    // progress is passed as a lambda, so the indicator reads it when it draws.
                    androidx.compose.material3.CircularProgressIndicator(progress = { progress }, modifier = Modifier.padding(horizontal = 12.dp).size(20.dp), strokeWidth = 2.dp)
                } else {
                    androidx.compose.material3.CircularProgressIndicator(modifier = Modifier.padding(horizontal = 12.dp).size(20.dp), strokeWidth = 2.dp)
                }
                isDownloaded -> Icon(Icons.Filled.DownloadDone, contentDescription = null, modifier = Modifier.padding(horizontal = 12.dp).size(18.dp), tint = MaterialTheme.colorScheme.primary)
                else -> {
                    // proState is remembered only in the button branch and handed to downloadTrack
                    // with dialogs; it resets when the row leaves this branch, e.g. once a
                    // download starts.
                    val proState = remember { mutableStateOf(false) }
                    IconButton(onClick = { viewModel.downloadTrack(context, track, dialogs, proState) }) {
                        Icon(Icons.Filled.ArrowDownward, contentDescription = "Scarica")
                    }
                }
            }
        }
    }

    /**
     * Artwork stand-in for a track without a cover: a note on the given colour. Bit 0 of
     * [defaults] means no modifier was given.
     */
    @JvmStatic
    fun renderTrackArt(modifier: Modifier?, color: Long, composer: Composer, changed: Int, defaults: Int) =
        runWith(composer) {
            val m = if (defaults and 1 != 0 || modifier == null) Modifier else modifier
            // The Long is taken bit for bit as a ULong, the packed value Color expects, so callers
            // must pass a Color's packed value rather than an ARGB int.
            Box(
                modifier = m.clip(RoundedCornerShape(8.dp)).background(Color(color.toULong())),
                contentAlignment = Alignment.Center,
            ) {
                // The white note at 80% alpha stands out on any fill colour.
                Icon(Icons.Filled.MusicNote, contentDescription = null, tint = Color.White.copy(alpha = 0.8f))
            }
        }

    /**
     * The player's cover of [track] as TrackScreenLambda calls it: [AlbumArtwork] (one composable,
     * two names; TrackScreenContent, its first-commit caller, passes the track's length in seconds
     * and the card colour, which Java passes as a long).
     */
    @JvmStatic
    fun renderTrackArt(
        track: Track, playing: Boolean, durationSeconds: Int, color: Long, haptics: app.storage.secure.TrackSource,
        viewModel: app.viewmodel.MainViewModel, onClick: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int,
    ) = runWith(composer) {
        // Same packed-colour conversion as the overload above; the rest goes to AlbumArtwork in
        // order.
        AlbumArtwork(track, playing, durationSeconds, Color(color.toULong()), haptics, viewModel, onClick, modifier)
    }

    /**
     * The player's lyrics card as ComposableHolder calls it: on [color], the line of [state] that
     * [position] (ms) has reached, in bold, and the line after it (the first two while none is
     * reached), the state's error message when it has no lines; a tap runs [onClick].
     */
    @JvmStatic
    fun lyricsPreview(
        state: o5.LyricsUiState, position: kotlinx.coroutines.flow.StateFlow<*>, onClick: () -> Unit, color: Long, modifier: Modifier?,
        composer: Composer, changed: Int,
    ) = runWith(composer) {
        val current by position.collectAsState()
        // A non-number flow value counts as position 0.
        val positionMs = (current as? Number)?.toLong() ?: 0L
        // For synced lyrics the reached line is the last one whose timestamp is at or before the
        // position, e.g. timestamps 0, 5000 and 9000 at position 6000 give index 1; unsynced
        // lyrics, or a position before every timestamp, give -1.
        val reached = if (state.isSynced) state.lines.indexOfLast { it.actualTimestampMs <= positionMs } else -1
        Column(
            modifier = (modifier ?: Modifier)
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Color(color.toULong()))
                .clickable(onClick = onClick)
                .padding(16.dp),
        ) {
            Text("Testo", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            // Loading wins over lines; with no lines only the error message shows, and nothing at
            // all when it is null.
            when {
                state.isLoading -> androidx.compose.material3.CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                state.lines.isEmpty() -> state.errorMessage?.let { SubtitleText(it, Modifier) }
                else -> {
                    // -1 starts at the first line; drop and take then keep at most two lines and
                    // fewer at the end, e.g. index 4 of 5 lines shows only the last.
                    val first = if (reached < 0) 0 else reached
                    // Only the first shown line is bold, and only when a line has actually been
                    // reached.
                    state.lines.drop(first).take(2).forEachIndexed { i, line ->
                        Text(
                            line.text,
                            style = MaterialTheme.typography.bodyLarge,
                            fontWeight = if (i == 0 && reached >= 0) FontWeight.Bold else FontWeight.Normal,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
    }

    /**
     * The player screen of [track] under the name TrackActionsContent calls:
     * [app.ui.player.TrackDetailsScreen], whose parameters these are in their order.
     */
    @JvmStatic
    fun showShareScreen(
        track: Track, viewModel: app.viewmodel.MainViewModel, onBack: () -> Unit, onShowQueue: () -> Unit, onShowLyrics: () -> Unit,
        onTrackClick: () -> Unit, onPlayNext: () -> Unit, onAddToQueue: () -> Unit, onToggleLike: () -> Unit,
        composer: Composer, changed: Int,
    ) = runWith(composer) {
        // Pure pass-through; the argument order matches TrackDetailsScreen's parameters.
        app.ui.player.TrackDetailsScreen(track, viewModel, onBack, onShowQueue, onShowLyrics, onTrackClick, onPlayNext, onAddToQueue, onToggleLike)
    }

    /** Placeholder cover of a playlist that has none. */
    @JvmStatic
    fun PlaylistPlaceholder(modifier: Modifier?, composer: Composer, changed: Int) = runWith(composer) {
        // The size comes from the caller's modifier; the background fills it and the 32 dp icon
        // sits centred.
        Box(
            modifier = (modifier ?: Modifier).background(MaterialTheme.colorScheme.surfaceVariant),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.AutoMirrored.Filled.QueueMusic,
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }

    /** Grey row shown while a list loads. */
    @JvmStatic
    @Composable
    fun SkeletonRow(modifier: Modifier = Modifier) {
        // The shapes mirror a track row: a 48 dp cover box, then bars at 70% and 40% width
        // standing in for title and artist.
        Row(
            modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)).background(skeletonColor()))
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Box(Modifier.fillMaxWidth(0.7f).height(12.dp).clip(RoundedCornerShape(6.dp)).background(skeletonColor()))
                Box(Modifier.fillMaxWidth(0.4f).height(10.dp).clip(RoundedCornerShape(5.dp)).background(skeletonColor()))
            }
        }
    }

    /** Skeleton row; [defaults] bit 0 means no modifier was given. Arguments in the callers' order. */
    @JvmStatic
    fun placeholderRow(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?) = runWith(composer) {
        // A modifier given with bit 0 set is ignored in favour of the empty Modifier.
        SkeletonRow(if (defaults and 1 != 0 || modifier == null) Modifier else modifier)
    }

    /** A grey block the size of the given modifier, shown while content loads. */
    @JvmStatic
    fun placeholderSkeleton(modifier: Modifier?, composer: Composer, changed: Int) = runWith(composer) {
        // Clip comes before the background, so the grey fills only the rounded shape; the size
        // comes entirely from the caller's modifier, so an empty Modifier gives a zero-size block.
        Box((modifier ?: Modifier).clip(RoundedCornerShape(12.dp)).background(skeletonColor()))
    }

    /** Glass card look: rounded, translucent, with a faint border. */
    @JvmStatic
    fun cardSurface(modifier: Modifier, cornerRadius: Dp = 16.dp): Modifier {
        // The same shape clips, fills and borders, so the 1 dp border follows the rounded corners.
        val shape = RoundedCornerShape(cornerRadius)
        return modifier
            .clip(shape)
            .background(Color.White.copy(alpha = 0.06f))
            .border(1.dp, Color.White.copy(alpha = 0.10f), shape)
    }

    /** Makes [modifier] clickable and shrinks it slightly while pressed. */
    @JvmStatic
    fun clickModifier(modifier: Modifier, onClick: Function0<*>, composer: Composer, changed: Int): Modifier {
        // The body is a composable lambda, so remember, collectIsPressedAsState and
        // animateFloatAsState get their slots from the caller's Composer; a press animates the
        // scale to 95% and the release back to 100%.
        val content: @Composable () -> Modifier = {
            val interaction = remember { MutableInteractionSource() }
            val pressed by interaction.collectIsPressedAsState()
            val scale by animateFloatAsState(if (pressed) 0.95f else 1f, label = "press")
            modifier
                .graphicsLayer { scaleX = scale; scaleY = scale }
                .clickable(interactionSource = interaction, indication = LocalIndication.current) { onClick.invoke() }
        }
        // The lambda is cast to a function of a Composer and an Int and called with the caller's
        // Composer and 0, so its state lives in the caller's composition.
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> Modifier)(composer, 0)
    }

    // ---- private parts ----

    @Composable
    private fun Cover(url: String?, description: String?, modifier: Modifier, shape: Shape) {
        // A null or blank url shows a music-note icon on surfaceVariant; otherwise AsyncImage
        // fills the box and crops to it, on the same background.
        Box(modifier.clip(shape).background(MaterialTheme.colorScheme.surfaceVariant), contentAlignment = Alignment.Center) {
            if (url.isNullOrBlank()) {
                Icon(Icons.Filled.MusicNote, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
            } else {
                AsyncImage(model = url, contentDescription = description, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            }
        }
    }

    /**
     * Shared title style: one SemiBold line in bodyLarge, onSurface unless a caller passes a
     * highlight colour.
     */
    @Composable
    private fun TitleText(
        text: String,
        modifier: Modifier = Modifier,
        color: Color = MaterialTheme.colorScheme.onSurface,
        textAlign: TextAlign? = null,
    ) {
        // Long titles end in an ellipsis instead of wrapping, which keeps every row at the same
        // height.
        Text(
            text = text,
            modifier = modifier,
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.SemiBold,
            color = color,
            textAlign = textAlign,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }

    /**
     * Secondary line in bodySmall and onSurfaceVariant; maxLines is 1 unless a caller raises it,
     * as PlaylistCard does with 2.
     */
    @Composable
    private fun SubtitleText(text: String, modifier: Modifier = Modifier, maxLines: Int = 1) {
        Text(
            text = text,
            modifier = modifier,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
        )
    }

    /**
     * The subtitle defaults to the artist; chart rows and rows with their own subtitle pass theirs
     * instead.
     */
    @Composable
    private fun TrackTexts(track: Track, highlighted: Boolean, modifier: Modifier, subtitle: String = track.artist) {
        Column(modifier) {
            TitleText(track.title, color = if (highlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
            SubtitleText(subtitle)
        }
    }

    /** A row, centred vertically: a cover of [coverSize] in [coverShape], a gap of [gap], then [content]. */
    @Composable
    private fun CoverRow(
        modifier: Modifier,
        coverUrl: String?,
        title: String?,
        coverSize: Dp,
        coverShape: Shape,
        gap: Dp = 12.dp,
        content: @Composable RowScope.() -> Unit,
    ) {
        // Content runs in RowScope, so callers can give their text column weight(1f) and keep
        // trailing buttons at the end.
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            Cover(coverUrl, title, Modifier.size(coverSize), coverShape)
            Spacer(Modifier.width(gap))
            content()
        }
    }

    /**
     * Indicator only; unlike TrackRow's heart button it takes no click.
     */
    @Composable
    private fun LikedMark() {
        Icon(
            Icons.Filled.Favorite,
            contentDescription = "Mi piace",
            modifier = Modifier.padding(horizontal = 4.dp).size(18.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
    }

    /**
     * A filled check when selected, an empty circle otherwise, with no description of its own.
     */
    @Composable
    private fun SelectionMark(selected: Boolean) {
        Icon(
            imageVector = if (selected) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked,
            contentDescription = null,
            tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    /**
     * Puts the icon before the label; the onClick passed in is expected to close the menu itself.
     */
    @Composable
    private fun MenuItem(text: String, icon: ImageVector, onClick: () -> Unit) {
        DropdownMenuItem(
            text = { Text(text) },
            onClick = onClick,
            leadingIcon = { Icon(icon, contentDescription = null) },
        )
    }

    /**
     * A 14% primary tint for selected or current rows and transparent otherwise, so unselected
     * rows keep the same shape without a visible fill.
     */
    @Composable
    private fun selectionBackground(selected: Boolean): Color =
        if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.14f) else Color.Transparent

    /**
     * onSurface at 8% alpha, a faint grey on both light and dark surfaces.
     */
    @Composable
    private fun skeletonColor(): Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)

    /**
     * Negative totals show as 0:00; minutes are not split into hours, e.g. 3725 gives "62:05".
     */
    private fun formatSeconds(total: Int): String {
        val s = if (total < 0) 0 else total
        // Seconds are zero-padded to two digits, minutes are not, e.g. 65 gives "1:05".
        return "%d:%02d".format(s / 60, s % 60)
    }
}

/*
 * Draws one of several small Compose pieces for the playback and settings screens from a single
 * object that is itself a composable lambda. Each constructor stores an integer mode and up to
 * three untyped values. When composed, invoke dispatches on the mode, and each private renderer
 * casts first, second and third back to the types it expects. The slot that holds a given value
 * differs from renderer to renderer, so the constructor and the mode must agree, or a cast throws
 * during composition. Click handlers are small action objects wrapped in remember, so the same
 * instance survives recomposition while its keys stay equal.
 */
package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.VisualStyle
import app.theme.accentColor
import app.theme.textPrimaryColor
import app.ui.actions.PartyButtonAction
import app.ui.actions.SubmitTextAction
import app.ui.search.ClearTextAction
import app.viewmodel.MainViewModel
import app.library.compose.AsyncImage
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.party.PartyUiState
import com.example.spotifyclone.playback.StreamingQuality

/**
 * Contenuti composable riuniti in un'unica classe; [mode] sceglie quale disegnare:
 *   0 = intestazione album
 *   1 = intestazione artista
 *   2 = pulsante per svuotare la ricerca
 *   3 = pulsante party
 *   4 = scelta del bitrate
 *   5 = timer di spegnimento
 *   6 = pulsante di conferma del testo
 *   7 = scelta dello stile grafico
 *   8 = scelta della qualità
 *   altro = riga brano
 */
@Suppress("UNCHECKED_CAST")
class PlaybackSettingsContent : @Composable () -> Unit {
    /**
     * Set once at construction; any value outside 0 to 8, negatives included, falls through to the
     * track row.
     */
    private val mode: Int

    /**
     * Untyped slots whose meaning depends on mode; for example, mode 0 reads first as the leading
     * click, second as the trailing click and third as an Album.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?

    constructor(viewModel: MainViewModel, onDismiss: () -> Unit, selectedQuality: MutableState<StreamingQuality>) {
        // The slot order deliberately differs from the parameter order: onDismiss goes to first
        // and viewModel to second, which is exactly where bitrateOptions casts them.
        this.mode = 4
        this.second = viewModel
        this.first = onDismiss
        this.third = selectedQuality
    }

    /**
     * The item goes to third and the trailing click to second, matching the reads in albumHeader
     * and artistHeader. When the first and third arguments are function values, Kotlin picks this
     * overload over the all-Any one because it is more specific.
     */
    constructor(onLeadingClick: () -> Unit, item: Any?, onTrailingClick: () -> Unit, mode: Int) {
        this.mode = mode
        this.first = onLeadingClick
        this.third = item
        this.second = onTrailingClick
    }

    /**
     * Stores the values in argument order, so callers must pass them in the order the chosen
     * renderer casts them; for the track row that order is Track, a trailing composable, then the
     * subtitle String.
     */
    constructor(first: Any?, second: Any?, third: Any?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fixes the sleep-timer mode; a null remainingLabel makes the renderer show the explanation
     * text instead of the countdown line.
     */
    constructor(remainingLabel: String?, viewModel: MainViewModel, onDismiss: () -> Unit) {
        this.mode = 5
        this.second = remainingLabel
        this.third = viewModel
        this.first = onDismiss
    }

    /**
     * Because the class implements a composable function type, an instance can be passed anywhere
     * a composable content lambda is expected, and composing it runs this dispatch.
     */
    @Composable
    override fun invoke() {
        when (mode) {
            0 -> albumHeader()
            1 -> artistHeader()
            2 -> clearSearchButton()
            3 -> partyButton()
            4 -> bitrateOptions()
            5 -> sleepTimerOptions()
            6 -> confirmTextButton()
            7 -> visualStyleOptions()
            8 -> qualityOptions()
            else -> trackRow()
        }
    }

    /**
     * Lays out a leading icon button bound to first, a 32dp rounded cover, a bold title and a
     * trailing icon button bound to second; both icons come from AlbumHeaderIcons.
     */
    @Composable
    private fun albumHeader() {
        val album = third as Album
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = first as () -> Unit,
                modifier = Modifier.size(36.dp),
                content = AlbumHeaderIcons.leading
            )
            Spacer(Modifier.width(8.dp))
            // The album title doubles as the image's content description.
            AsyncImage(
                model = album.coverUrl,
                contentDescription = album.title,
                modifier = Modifier.size(32.dp).clip(RoundedCornerShape(6.dp)),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives the title whatever width is left after the fixed parts,
            // 36+8+32+10+36 = 122dp plus 24dp of horizontal padding, so a long title ellipsizes on
            // one line instead of pushing the trailing button out.
            Text(
                text = album.title,
                modifier = Modifier.weight(1f),
                color = textPrimaryColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )
            IconButton(
                onClick = second as () -> Unit,
                modifier = Modifier.size(36.dp),
                content = AlbumHeaderIcons.trailing
            )
        }
    }

    /**
     * Same layout as the album header, but it shows a circular image from imageUrl and colors the
     * name with colorScheme.onBackground rather than textPrimaryColor.
     */
    @Composable
    private fun artistHeader() {
        val artist = third as Artist
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = first as () -> Unit,
                modifier = Modifier.size(36.dp),
                content = ArtistHeaderIcons.leading
            )
            Spacer(Modifier.width(8.dp))
            AsyncImage(
                model = artist.imageUrl,
                contentDescription = artist.name,
                modifier = Modifier.size(32.dp).clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(10.dp))
            Text(
                text = artist.name,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )
            IconButton(
                onClick = second as () -> Unit,
                modifier = Modifier.size(36.dp),
                content = ArtistHeaderIcons.trailing
            )
        }
    }

    /**
     * Reads first as the clear callback, second as a possibly null keyboard controller and third
     * as the query text state.
     */
    @Composable
    private fun clearSearchButton() {
        val onClear = first as () -> Unit
        val keyboardController = second as SoftwareKeyboardController?
        val query = third as MutableState<String>
        // Reading query.value here makes the icon appear and disappear as the text changes;
        // nothing is emitted while the query is empty or whitespace only.
        if (query.value.isNotBlank()) {
            IconButton(
                onClick = remember(onClear, keyboardController) {
                    ClearTextAction(onClear, keyboardController, query, 8)
                },
                content = SearchFieldIcons.clear
            )
        }
    }

    /**
     * Reads first as the click callback, second as a state object handed to PartyButtonAction and
     * third as the PartyUiState drawn inside the button; the container color is a fixed red.
     */
    @Composable
    private fun partyButton() {
        val onClick = first as () -> Unit
        val partyState = second as MutableState<*>
        // Keyed only on onClick, so a new partyState object does not rebuild the remembered
        // action.
        Button(
            onClick = remember(onClick) { PartyButtonAction(onClick, partyState, 19) },
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE53935)),
            content = PartyButtonContent(third as PartyUiState, 1)
        )
    }

    /**
     * Reads first as the dismiss callback, second as the view model and third as the
     * selected-quality state, and renders one selectable row per StreamingQuality entry.
     */
    @Composable
    private fun bitrateOptions() {
        val onDismiss = first as () -> Unit
        val viewModel = second as MainViewModel
        val selectedQuality = third as MutableState<StreamingQuality>
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "Scegli il bitrate dello streaming audio:",
                modifier = Modifier.padding(bottom = 12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp
            )
            // Rows follow the enum's declaration order.
            StreamingQuality.entries.forEach { quality ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .clickable(onClick = remember(viewModel, quality, onDismiss) {
                            SelectBitrateAction(viewModel, quality, onDismiss, 0)
                        })
                        .padding(horizontal = 4.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Reading selectedQuality.value inside the row makes it recompose when the
                    // selection changes, and exactly one entry matches at a time.
                    val selected = selectedQuality.value == quality
                    RadioButton(
                        selected = selected,
                        onClick = remember(viewModel, quality, onDismiss) {
                            SelectBitrateAction(viewModel, quality, onDismiss, 1)
                        },
                        colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colorScheme.primary)
                    )
                    Spacer(Modifier.width(8.dp))
                    Column {
                        // The selected entry's label is drawn bold in the primary color; the
                        // others use normal weight and onBackground.
                        Text(
                            text = quality.label,
                            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground,
                            fontSize = 14.sp,
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                        )
                        Text(
                            text = quality.description,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 11.sp
                        )
                    }
                }
            }
        }
    }

    /**
     * The slots are read in a different order from bitrateOptions: second is the label, third the
     * view model and first the dismiss callback.
     */
    @Composable
    private fun sleepTimerOptions() {
        val remainingLabel = second as String?
        val viewModel = third as MainViewModel
        val onDismiss = first as () -> Unit
        Column {
            // A non-null label, such as one containing "12:30", is interpolated into the pause
            // notice; null shows the general explanation instead.
            if (remainingLabel != null) {
                Text(
                    text = "Musica in pausa tra $remainingLabel (con dissolvenza)",
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold
                )
            } else {
                Text(
                    text = "Scegli dopo quanto tempo fermare la musica. Verrà applicata una dissolvenza progressiva del volume.",
                    modifier = Modifier.padding(bottom = 8.dp)
                )
            }
            // Creates five preset buttons, one each for 5, 15, 30, 45 and 60 minutes; mins is a
            // remember key, so every button keeps its own action instance.
            listOf(5, 15, 30, 45, 60).forEach { mins ->
                TextButton(
                    onClick = remember(viewModel, mins, onDismiss) { SleepTimerPresetAction(mins, viewModel, onDismiss) },
                    modifier = Modifier.fillMaxWidth(),
                    content = MinutesTextButtonContent(mins)
                )
            }
            // The stop button is always shown, whether or not a remaining label is present.
            TextButton(
                onClick = remember(viewModel, onDismiss) { StopTimerAction(1, viewModel, onDismiss) },
                modifier = Modifier.fillMaxWidth(),
                content = SleepTimerLabels.stop
            )
        }
    }

    /**
     * Reads first as the confirm callback taking the text, second as the text state and third as
     * another state object that is also passed to SubmitTextAction.
     */
    @Composable
    private fun confirmTextButton() {
        val onConfirm = first as (String) -> Unit
        val text = second as MutableState<String>
        val otherState = third as MutableState<*>
        // enabled reads text.value, so the button re-enables as soon as the text contains a
        // non-whitespace character; "  " keeps it disabled.
        TextButton(
            onClick = remember(onConfirm, text) { SubmitTextAction(onConfirm, text, otherState, 1) },
            enabled = text.value.isNotBlank(),
            content = TextDialogLabels.confirm
        )
    }

    /**
     * Reads first as the current VisualStyle, second as the selection callback and third as a
     * dialog state, and renders one row per style with 8dp spacing between rows.
     */
    @Composable
    private fun visualStyleOptions() {
        val current = first as VisualStyle
        val onSelect = second as (VisualStyle) -> Unit
        val dialogState = third as MutableState<*>
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            VisualStyle.entries.forEach { style ->
                val (title, description) = when (style) {
                    VisualStyle.IMMERSIVE -> "Immersivo" to
                        "Aurora mesh animata, breathing pulse e superfici in vetro."
                    VisualStyle.BALANCED -> "Bilanciato" to
                        "Aurora statica morbida e superfici in vetro (zero impatto batteria)."
                    VisualStyle.CLASSIC -> "Classico" to
                        "Obsidian Monolith originale monocromatico ad alto contrasto."
                }
                // The style is marked selected by comparing it with the value passed in, not by
                // reading state, so the radio button only moves when a new current value is
                // supplied.
                val selected = style == current
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .clickable(onClick = remember(onSelect, style) {
                            // As in the bitrate list, the row and its radio button hold separate
                            // remembered actions with identical inputs except for the last
                            // argument.
                            SelectVisualStyleAction(onSelect, style, dialogState, 0)
                        })
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(
                        selected = selected,
                        onClick = remember(onSelect, style) {
                            SelectVisualStyleAction(onSelect, style, dialogState, 1)
                        },
                        colors = RadioButtonDefaults.colors(selectedColor = accentColor())
                    )
                    Spacer(Modifier.width(8.dp))
                    Column {
                        Text(
                            text = title,
                            color = if (selected) accentColor() else MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.SemiBold
                        )
                        Text(
                            text = description,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 11.sp
                        )
                    }
                }
            }
        }
    }

    /**
     * Works like bitrateOptions, but its slots are first the view model, second the dialog state
     * and third the selection; it uses accent colors and has vertical padding only.
     */
    @Composable
    private fun qualityOptions() {
        val viewModel = first as MainViewModel
        val dialogState = second as MutableState<*>
        val selectedQuality = third as MutableState<StreamingQuality>
        Column {
            StreamingQuality.entries.forEach { quality ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .clickable(onClick = remember(viewModel, quality) {
                            // Keyed on the view model and the quality only; dialogState is
                            // captured but is not a key.
                            SelectQualityAction(viewModel, quality, dialogState, 0)
                        })
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Reading .value here ties this row's recomposition to the selection state.
                    val selected = selectedQuality.value == quality
                    RadioButton(
                        selected = selected,
                        onClick = remember(viewModel, quality) {
                            SelectQualityAction(viewModel, quality, dialogState, 1)
                        },
                        colors = RadioButtonDefaults.colors(selectedColor = accentColor())
                    )
                    Spacer(Modifier.width(8.dp))
                    Column {
                        Text(
                            text = quality.label,
                            color = if (selected) accentColor() else textPrimaryColor(),
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                        )
                        Text(
                            text = quality.description,
                            color = Color.Gray,
                            fontSize = 11.sp
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads first as the Track, second as a trailing composable invoked at the end of the row and
     * third as the subtitle String.
     */
    @Composable
    private fun trackRow() {
        val track = first as Track
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A blank coverUrl skips the image load and draws a 46dp grey box with a music-note
            // icon, so rows keep the same size either way.
            if (track.coverUrl.isNotBlank()) {
                AsyncImage(
                    model = track.coverUrl,
                    contentDescription = track.title,
                    modifier = Modifier.size(46.dp).clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Segnaposto quando il brano non ha copertina
                Box(
                    modifier = Modifier
                        .size(46.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFF2A2A29)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.MusicNote,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = Color(0xFF8E9192)
                    )
                }
            }
            // weight(1f) lets the text take the leftover width, so the trailing composable from
            // second, invoked after this column, sits at the row's right edge.
            Column(modifier = Modifier.padding(start = 12.dp).weight(1f)) {
                Text(
                    text = track.title,
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The subtitle comes from third and is cast to a non-null String, so null in that
                // slot throws.
                Text(
                    text = third as String,
                    color = Color(0xFF8E9192),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            (second as @Composable () -> Unit)()
        }
    }
}

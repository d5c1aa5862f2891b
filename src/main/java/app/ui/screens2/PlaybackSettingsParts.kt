package app.ui.screens2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.theme.VisualStyle
import app.viewmodel.MainViewModel
import androidx.compose.foundation.layout.RowScope
import com.example.spotifyclone.party.PartyUiState
import com.example.spotifyclone.playback.StreamUrlProvider
import v0.ucast

// What PlaybackSettingsContent's modes name and no file holds under its name: the headers' icons,
// the sleep timer's stop and the visual style's choice; the rest are first-commit pieces.

/** The bitrate choice (row 0, radio 1): the provider set, then the dialog dismissed: [ConnectPlaybackAction]. */
fun SelectBitrateAction(viewModel: MainViewModel, quality: StreamUrlProvider, onDismiss: () -> Unit, kind: Int): () -> Unit =
    ucast(ConnectPlaybackAction(viewModel, quality, onDismiss, kind))

/** The streaming quality choice (row 0, radio 1): [PlayerAction]. */
fun SelectQualityAction(viewModel: MainViewModel, quality: StreamUrlProvider, dialogState: MutableState<*>, kind: Int): () -> Unit =
    ucast(PlayerAction(viewModel, quality, dialogState, kind))

/** The party button's label over the party state (kind 1): [PartyButtonContent]. */
fun PartyButtonContent(state: PartyUiState, @Suppress("UNUSED_PARAMETER") kind: Int): @Composable RowScope.() -> Unit = { PartyButtonContent(state) }

/** A sleep timer preset's label: [MinutesTextButtonContent]. */
fun MinutesTextButtonContent(minutes: Int): @Composable RowScope.() -> Unit = { MinutesTextButtonContent(minutes) }

/** The collapsed album header's buttons: back, and the album's options. */
object AlbumHeaderIcons {
    @JvmField val leading: @Composable () -> Unit = ucast(ScreenContentLambda.BACK_ICON)
    @JvmField val trailing: @Composable () -> Unit = { Icon(Icons.Filled.MoreVert, contentDescription = "Opzioni") }
}

/** The collapsed artist header's buttons: back, and the artist's options. */
object ArtistHeaderIcons {
    @JvmField val leading: @Composable () -> Unit = ucast(ScreenContentLambda.BACK_ICON)
    @JvmField val trailing: @Composable () -> Unit = { Icon(Icons.Filled.MoreVert, contentDescription = "Opzioni") }
}

/** The search field's clear button icon: [PlayerTokens.clearSearchLabel]. */
object SearchFieldIcons {
    @JvmField val clear: @Composable () -> Unit = ucast(PlayerTokens.clearSearchLabel)
}

/** The sleep timer dialog's stop button ("Disattiva"): [ImportScreenComposables.disableButton]. */
object SleepTimerLabels {
    @JvmField val stop = ImportScreenComposables.disableButton
}

/** The text dialog's confirm button ("Salva"): [ImportScreenComposables.saveButton]. */
object TextDialogLabels {
    @JvmField val confirm = ImportScreenComposables.saveButton
}

/** The sleep timer dialog's stop (kind 1): the running timer stopped, then the dialog dismissed. */
class StopTimerAction(kind: Int, @JvmField val viewModel: MainViewModel, @JvmField val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        viewModel.startSleepTimer(null)
        onDismiss()
    }
}

/** A sleep timer preset: a timer of [minutes] started, then the dialog dismissed. */
class SleepTimerPresetAction(@JvmField val minutes: Int, @JvmField val viewModel: MainViewModel, @JvmField val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        viewModel.startSleepTimer(minutes)
        onDismiss()
    }
}

/** The visual style choice (row 0, radio 1): the style handed on, then the dialog closed. */
class SelectVisualStyleAction(
    @JvmField val onSelect: (VisualStyle) -> Unit,
    @JvmField val style: VisualStyle,
    @JvmField val dialogState: MutableState<*>,
    kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        onSelect(style)
        (dialogState as MutableState<Boolean>).value = false
    }
}

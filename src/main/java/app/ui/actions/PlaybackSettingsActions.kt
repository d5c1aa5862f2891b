package app.ui.actions

import androidx.compose.runtime.MutableState
import v0.ucast

// Names the merged settings content (app.ui.screens2.PlaybackSettingsContent) gives to the
// first commit's merged actions of the same shape and kind.

/** (onClick, state, 19): the state set false, then onClick: [app.ui.artist.ClickAction]. */
fun PartyButtonAction(onClick: () -> Unit, state: MutableState<*>, kind: Int): () -> Unit =
    ucast(app.ui.artist.ClickAction(onClick, state, kind))

/** (onConfirm, text, error, 1): onConfirm(text), then the second state false: [app.ui.artist.PinEntryAction]. */
fun SubmitTextAction(onConfirm: (String) -> Unit, text: MutableState<String>, other: MutableState<*>, kind: Int): () -> Unit =
    ucast(app.ui.artist.PinEntryAction(onConfirm, text, other, kind))

package app.party.ui

import androidx.compose.runtime.MutableState
import app.model.DialogState

// PartyComposables.DialogHost and rememberDialogState work on the app-wide dialog holder
// (AppScreen's, which StateLambda passes in).

typealias UiStateHolder = app.ui.artist.UiStateHolder

/** The dialog the holder shows now (its state), null when none. */
@Suppress("UNCHECKED_CAST")
val UiStateHolder.current: MutableState<DialogState?>
    get() = state as MutableState<DialogState?>

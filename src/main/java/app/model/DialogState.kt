package app.model

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The dialog the app-wide dialog holder (app.ui.artist.UiStateHolder) shows: title, body and icon,
 * each optional; PartyComposables.DialogHost draws it as an upgrade prompt.
 */
open class DialogState(val title: String?, val body: String?, val icon: ImageVector?)

package app.ui.artist

import androidx.compose.ui.graphics.vector.ImageVector
import app.model.DialogState

/** The action [UiStateHolder.setAction] shows: its title, description and icon. */
class ActionBinding(title: String, description: String, icon: ImageVector?) : DialogState(title, description, icon)

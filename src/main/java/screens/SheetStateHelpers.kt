package screens

import androidx.compose.runtime.MutableState
import app.ui.components2.PlayerScreens

/** The flag writes of a sheet's click actions (StateToggleAction variants 22 to 27): PlayerScreens' flag setters. */
object SheetStateHelpers {
    @JvmStatic
    fun setVisible(state: MutableState<Boolean>, visible: Boolean) = PlayerScreens.setVisible(state, visible)

    @JvmStatic
    fun setEnabled(state: MutableState<Boolean>, enabled: Boolean) = PlayerScreens.setFlagValue(state, enabled)
}

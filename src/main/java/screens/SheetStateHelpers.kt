package screens

import androidx.compose.runtime.MutableState

/** The flag writes of a sheet's click actions (StateToggleAction variants 22 to 27). */
object SheetStateHelpers {
    @JvmStatic
    fun setVisible(state: MutableState<Boolean>, visible: Boolean) {
        state.value = visible
    }

    @JvmStatic
    fun setEnabled(state: MutableState<Boolean>, enabled: Boolean) {
        state.value = enabled
    }
}

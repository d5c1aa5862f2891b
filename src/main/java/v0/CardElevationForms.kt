@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// CardElevation built without a composer, for q1_2.l (material3 keeps its constructor internal).
package v0

import androidx.compose.material3.CardElevation
import androidx.compose.ui.unit.dp

object CardElevationForms {
    /** CardElevation(default, pressed, focused, hovered, dragged, disabled), each in dp. */
    @JvmStatic fun of(default: Float, pressed: Float, focused: Float, hovered: Float, dragged: Float, disabled: Float): CardElevation =
        CardElevation(default.dp, pressed.dp, focused.dp, hovered.dp, dragged.dp, disabled.dp)
}

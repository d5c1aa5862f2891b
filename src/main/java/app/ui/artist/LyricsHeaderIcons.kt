// The lyrics header's icons under the names the compiled lyrics screen (app.ui.screens2.LyricsBackgroundContent) gives them.
package app.ui.artist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.ui.screens.runWith

/**
 * The focus (kind 11) and selection (kind 12) buttons' icons, as the first commit's lyrics header
 * draws those buttons (menu, check), in the accent colour while [state] (the mode) is on.
 */
class F0_2(private val state: MutableState<Boolean>, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = runWith(composer) {
        val tint = if (state.value) app.theme.accentColor() else Color.White
        Icon(if (kind == 11) Icons.Default.Menu else Icons.Default.Check, contentDescription = null, tint = tint)
    }
}

/** AuthFormContent (variant 8: the "Dimensione testo" icon, accented while the font scale is above 0). */
typealias Z1_2 = AuthFormContent

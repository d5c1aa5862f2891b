// The lyrics header's offset icon and the share sheet's dismiss, under the names the compiled lyrics screen gives them.
package U3

import A0.g0_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.ui.screens.runWith

/**
 * Kind 5: the offset button's icon (the settings icon, as the first commit's lyrics header draws it),
 * in the accent colour while the offset panel ([open]) is shown or [offset] is not 0.
 */
class p_2(kind: Int, private val open: MutableState<Boolean>, private val offset: MutableLongState) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = runWith(composer) {
        val active = open.value || offset.longValue != 0L
        Icon(Icons.Default.Settings, contentDescription = null, tint = if (active) app.theme.accentColor() else Color.White)
    }
}

/** Writes false to [state] (kind 29: the lyrics share sheet closes): [ShuffleIconsHelper]. */
@Suppress("UNCHECKED_CAST")
fun B_2(state: MutableState<Boolean>, kind: Int): () -> Unit = ShuffleIconsHelper(state as g0_2<Any?>, kind)

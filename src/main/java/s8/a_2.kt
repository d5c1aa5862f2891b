package s8

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/** Obfuscated merged helpers: an Int read from a state (I) and Modifier.clickable(onClick) (S). */
object a_2 {
    @JvmStatic fun I(state: State<*>): Int = (state.value as Number).toInt()

    @JvmStatic fun S(modifier: Modifier, onClick: () -> Any?, @Suppress("UNUSED_PARAMETER") c: Composer?, @Suppress("UNUSED_PARAMETER") changed: Int): Modifier =
        modifier.clickable(onClick = { onClick() })
}

package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import v0.ucast

/**
 * Obfuscated Switch(checked, onCheckedChange, modifier, enabled, colors): R8 dropped thumbContent and
 * interactionSource; the $default mask keeps the real positions (4 modifier, 16 enabled, 32 colors).
 */
object a_2 {
    @JvmStatic
    fun a(checked: Boolean, onCheckedChange: Any?, modifier: Modifier?, enabled: Boolean, colors: SwitchColors?, c: Composer, changed: Int, default: Int) =
        v0.compose(c) {
            Switch(
                checked = checked,
                onCheckedChange = if (onCheckedChange != null) ucast<(Boolean) -> Unit>(onCheckedChange) else null,
                modifier = if (default and 0x4 == 0 && modifier != null) modifier else Modifier,
                enabled = if (default and 0x10 == 0) enabled else true,
                colors = if (default and 0x20 == 0 && colors != null) colors else SwitchDefaults.colors(),
            )
        }
}

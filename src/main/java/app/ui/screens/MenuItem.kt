// menuItem: the obfuscated v0.l.b (material3 DropdownMenuItem) under the name TrackAndPlaylistContent calls.
package app.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MenuItemColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Passes every argument unchanged and in order to v0.l.b, so the caller must supply the Composer
 * and both trailing Int words itself; the untyped text, onClick and leadingIcon pass through
 * unchecked.
 */
fun menuItem(
    text: Any?,
    onClick: Any?,
    modifier: Modifier?,
    leadingIcon: Any?,
    enabled: Boolean,
    colors: MenuItemColors?,
    padding: PaddingValues?,
    composer: Composer,
    changed: Int,
    dflt: Int,
) = v0.l.b(text, onClick, modifier, leadingIcon, enabled, colors, padding, composer, changed, dflt)

package material

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The composition local holding the AppThemeColors of the current theme (ThemeWrapper provides
 * it beside MaterialTheme's own ColorScheme); outside a theme, material3's light scheme.
 */
object LocalColorScheme {
    @JvmField
    val key: ProvidableCompositionLocal<AppThemeColors> = staticCompositionLocalOf { defaultColors() }

    /** [key] under the name AlbumCoverContent gives it. */
    @JvmField
    val Instance: ProvidableCompositionLocal<AppThemeColors> = key
}

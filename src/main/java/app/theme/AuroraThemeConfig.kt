package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import theme.ThemeConfig

/**
 * The palette MainActivityContent derives from the session, the offline state, power saving and
 * a metered network, and provides through [LocalAuroraPalette].
 */
fun AuroraPalette(
    userSession: UserSession,
    offline: Boolean,
    isLowPower: Boolean,
    isNetworkMetered: Boolean,
    blurMode: BlurMode,
    flags: Int,
): ThemeConfig = ThemeConfig(userSession, offline, isLowPower, isNetworkMetered, blurMode, flags)

/** AuroraLocals.paletteLocal, the composition local whose default is LazyValueSupplier kind 20. */
@Suppress("UNCHECKED_CAST")
val LocalAuroraPalette: ProvidableCompositionLocal<ThemeConfig>
    get() = AuroraLocals.paletteLocal as ProvidableCompositionLocal<ThemeConfig>

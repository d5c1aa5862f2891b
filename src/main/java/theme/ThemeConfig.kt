package theme

import app.theme.BlurMode
import app.theme.UserSession

/**
 * What the aurora surfaces draw from, provided to the whole UI through
 * `app.theme.LocalAuroraPalette`: the visual profile chosen in the settings, whether the app is
 * offline, power saving and a metered network (both lighten the effects), and how glass is
 * blurred. The local's default (LazyValueSupplier kind 20) has no profile and no blur mode.
 * [flags] is passed through as given: the default passes 127, MainActivity 1.
 */
data class ThemeConfig(
    val visualProfile: UserSession?,
    val isOffline: Boolean,
    val isLowPower: Boolean,
    val isNetworkMetered: Boolean,
    val blurMode: BlurMode?,
    val flags: Int,
)

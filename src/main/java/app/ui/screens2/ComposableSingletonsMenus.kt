package app.ui.screens2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.ui.artist.ComposableSingletonsDevices

/**
 * The fixed content of DevicesSectionContent's default-variant text button, whose click
 * ([StateCallback]) closes the panel: the same "Chiudi" as variant 0's ([ComposableSingletonsDevices]).
 */
object ComposableSingletonsMenus {
    @JvmField
    val buttonContent: Function3<RowScope, Composer, Int, Unit> = ComposableSingletonsDevices.buttonContent
}

package app.ui.screens2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.artist.slot

/**
 * The fixed content of the device revoke dialog's dismiss button (app.ui.artist.TrackDetailContent
 * variant 1, its callback passed straight): "Annulla", as the first commit's revoke dialog in
 * AppScreens labels its dismiss button.
 */
object ComposableSingletonsDialogs {
    @JvmField
    val buttonContent: Function3<RowScope, Composer, Int, Unit> = run {
        val content: @Composable RowScope.() -> Unit = { Text("Annulla") }
        slot(content)
    }
}

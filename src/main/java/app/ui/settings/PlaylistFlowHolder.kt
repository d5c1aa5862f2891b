package app.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.components.SettingsSection
import app.ui.screens.runWith

/** A titled settings section ([SettingsSection]) holding [content] (a (Composer, Int) lambda), for callers that pass the Composer by hand. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun PlaylistFlowHolder(title: String, icon: ImageVector, content: Any?, composer: Composer, changed: Int) = runWith(composer) {
    SettingsSection(title, icon) {
        (content as (Composer, Int) -> Any?)(currentComposer, 0)
    }
}

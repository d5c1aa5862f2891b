package app.ui.components

import androidx.compose.runtime.Composer
import app.ui.components2.UpdateDialog
import app.ui.screens.runWith
import com.example.spotifyclone.update.AppUpdateInfo

/** The update dialog ([UpdateDialog]) for callers that pass the Composer themselves. */
fun showUpdateDialog(info: AppUpdateInfo, onDismiss: () -> Unit, composer: Composer, changed: Int) = runWith(composer) {
    UpdateDialog(info, onDismiss)
}

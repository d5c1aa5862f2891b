// The dialogs RoomActionLambda restarts, with the Composer passed by hand.
package ui

import androidx.compose.runtime.Composer
import app.dialogs.ScanCodeDialog
import app.ui.screens.runWith
import com.example.spotifyclone.update.AppUpdateInfo

/** The party code scanner (ScanCodeDialog): [onScanned] gets the code read. */
fun showQrScannerDialog(onDismiss: () -> Unit, onScanned: (String?) -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    runWith(composer) { ScanCodeDialog(onDismiss) { onScanned(it) } }

/** The update dialog (app.ui.components.showUpdateDialog). */
fun showUpdateDialog(info: AppUpdateInfo, onDismiss: () -> Unit, composer: Composer, changed: Int) =
    app.ui.components.showUpdateDialog(info, onDismiss, composer, changed)

package screens

import androidx.compose.runtime.Composer

/** The information dialog (app.ui.screens.TermsDialog) with the caller's composer; [onDismiss] closes it. */
fun infoDialog(onDismiss: () -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
    app.ui.screens.runWith(composer) { app.ui.screens.TermsDialog(onDismiss) }
}

package screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The information dialog (app.ui.screens.TermsDialog) with the caller's composer; [onDismiss] closes it. */
fun infoDialog(onDismiss: () -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
    val content: @Composable () -> Unit = { app.ui.screens.TermsDialog(onDismiss) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}

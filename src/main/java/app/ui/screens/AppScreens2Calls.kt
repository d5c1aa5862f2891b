// AppScreens2's composables as the restart lambdas call them, with the Composer passed by hand.
package app.ui.screens

import androidx.compose.runtime.Composer

/** AppScreens2 in Kotlin call sites (the file's own facade class, which Java calls, carries that JVM name). */
typealias AppScreens2 = AppScreens2Calls

object AppScreens2Calls {
    /** [showNewPlaylistDialog]: [onCreate] gets the title, the description and the public flag. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun showNewPlaylistDialog(onDismiss: () -> Unit, onCreate: Function3<String, String, *, Unit>, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        runWith(composer) { showNewPlaylistDialog(onDismiss, onCreate as (String, String, Boolean) -> Unit) }
}

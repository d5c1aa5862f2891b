package app.library.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** An image URL with its title as description ([display]), for callers that pass the Composer by hand. */
object NetworkImage {
    @JvmStatic
    fun show(url: String?, title: String?, modifier: Modifier?, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, default: Int) =
        app.ui.screens.runWith(composer) { display(url, title, if (default and 0x4 != 0 || modifier == null) Modifier else modifier) }
}

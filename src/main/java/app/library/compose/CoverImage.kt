package app.library.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.screens.runWith

/** The cover image ([app.ui.image.CoverImage]) for callers that pass the Composer by hand; mask bit 0x4 drops [modifier]. */
fun CoverImage(url: String?, title: String?, modifier: Modifier?, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, default: Int) =
    runWith(composer) {
        app.ui.image.CoverImage(url, title, if (default and 0x4 != 0 || modifier == null) Modifier else modifier)
    }

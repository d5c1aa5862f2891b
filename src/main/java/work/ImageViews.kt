package work

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** Compose foundation's Image(painter, …) as the decompiled restart lambdas call it, composer in hand. */
object ImageViews {
    /**
     * Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter);
     * bit n of [defaults] asks for the default of the n-th parameter.
     */
    @JvmStatic
    fun image(
        painter: Painter,
        description: String?,
        modifier: Modifier?,
        alignment: Alignment?,
        scale: ContentScale?,
        alpha: Float,
        colorFilter: ColorFilter?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        app.ui.screens.runWith(composer) {
            Image(
                painter = painter,
                contentDescription = description,
                modifier = if (defaults and 0x4 != 0 || modifier == null) Modifier else modifier,
                alignment = if (defaults and 0x8 != 0 || alignment == null) Alignment.Center else alignment,
                contentScale = if (defaults and 0x10 != 0 || scale == null) ContentScale.Fit else scale,
                alpha = if (defaults and 0x20 != 0) DefaultAlpha else alpha,
                colorFilter = if (defaults and 0x40 != 0) null else colorFilter,
            )
        }
    }
}

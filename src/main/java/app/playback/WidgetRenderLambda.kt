/*
 * Recomposition callback that takes a Composer as its first argument and ignores the second. It
 * calls ImageViews.image again with every captured argument unchanged. The captured changed flags
 * are ORed with 1 and passed through ComposerUtils.updateChangedFlags before the call, while
 * defaults passes as captured.
 */
package app.playback

import graphics.ColorFilter
import kotlin.jvm.internal.Lambda
import layout.ScaleMode
import modifier.Alignment
import modifier.Modifier
import painting.ImagePainter
import runtime.Composer
import runtime.ComposerUtils
import work.ImageViews

// Re-runs the image composable with the captured arguments.
class WidgetRenderLambda(
    val painter: ImagePainter,
    val description: String?,
    val modifier: Modifier,
    val alignment: Alignment,
    val scale: ScaleMode,
    val alpha: Float,
    val colorFilter: ColorFilter?,
    val changed: Int,
    val defaults: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        ImageViews.image(
            painter,
            description,
            modifier,
            alignment,
            scale,
            alpha,
            colorFilter,
            composer,
            ComposerUtils.updateChangedFlags(changed or 1),
            defaults,
        )
    }
}

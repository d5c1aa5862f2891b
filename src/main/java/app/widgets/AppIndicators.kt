package app.widgets

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

/** material3 CircularProgressIndicator, determinate and indeterminate, under the names the download icon uses. */
object AppIndicators {
    /** CircularProgressIndicator(progress, modifier, color, strokeWidth, trackColor, strokeCap, gapSize), every argument given. */
    @JvmStatic
    fun determinate(progress: Function0<Float>, modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int,
                    gapSize: Float, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        v0.compose(composer) {
            CircularProgressIndicator(
                progress = progress,
                modifier = modifier ?: Modifier,
                color = Color(color.toULong()),
                strokeWidth = Dp(strokeWidth),
                trackColor = Color(trackColor.toULong()),
                strokeCap = listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square).getOrElse(strokeCap) { StrokeCap.Butt },
                gapSize = Dp(gapSize),
            )
        }
    }

    /** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap) with its $default mask (see v0.l1_2). */
    @JvmStatic
    fun indeterminate(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, mask: Int) =
        v0.l1_2.b(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, mask)
}

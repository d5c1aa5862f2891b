package box

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/** BoxKt's members as the decompiled code names them (f0.p_2). */
object BoxLayout {
    /** maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints) */
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = f0.p_2.d(alignment, propagateMinConstraints)

    /** The content-less Box(modifier). */
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = f0.p_2.a(modifier, composer, changed)
}

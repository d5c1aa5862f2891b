package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

// Compose foundation-layout names as the screens' shared blocks (screens2/ComposeContentRenderer)
// give them, on the project's obfuscated delegates (f0).

/** RowScope, the scope a button's content runs in. */
typealias ButtonScope = androidx.compose.foundation.layout.RowScope

object Arrangements {
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
}

object BoxLayoutPolicy {
    /** maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints) */
    @JvmStatic fun forAlignment(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        f0.p_2.d(alignment, propagateMinConstraints)
}

object RowLayout {
    /** rowMeasurePolicy(arrangement, alignment) */
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, c: Composer, changed: Int): MeasurePolicy =
        f0.V_2.a(arrangement, alignment, c, changed)
}

object ColumnLayout {
    /** columnMeasurePolicy(arrangement, alignment) */
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, c: Composer, changed: Int): MeasurePolicy =
        f0.v_2.a(arrangement, alignment, c, changed)
}

object Spacers {
    /** Spacer(modifier) */
    @JvmStatic fun Spacer(c: Composer, modifier: Modifier) = f0.c_2.b(c, modifier)
}

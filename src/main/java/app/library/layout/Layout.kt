/*
 * Gives the recent-search row's layout names fixed Compose values and pass-through calls. The
 * arrangement fields hold Start and Top. Each policy or spacer method forwards its arguments
 * unchanged and in the same order, and returns whatever the delegate returns.
 */
package app.library.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

// Compose foundation-layout names as the recent-search row (screens2/RecentSearchItemContent)
// gives them, on the project's obfuscated delegates (f0).

object Arrangements {
    /**
     * Start packs children against the leading edge, which is the right edge in right-to-left
     * layouts.
     */
    @JvmField val horizontalStart: Arrangement.Horizontal = Arrangement.Start
    @JvmField val verticalTop: Arrangement.Vertical = Arrangement.Top
}

/**
 * The row and column policies take the current composer and its changed bits, while the box policy
 * takes neither.
 */
object BoxLayoutPolicy {
    /** rowMeasurePolicy(arrangement, alignment) */
    @JvmStatic fun rowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        f0.V_2.a(arrangement, alignment, composer, changed)
}

object BoxLayout {
    /** maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints) */
    @JvmStatic fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = f0.p_2.d(alignment, propagateMinConstraints)
}

object BoxLayout2 {
    /** columnMeasurePolicy(arrangement, alignment) */
    @JvmStatic fun columnPolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        f0.v_2.a(arrangement, alignment, composer, changed)
}

object SpacerLayout {
    /** Spacer(modifier) */
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = f0.c_2.b(composer, modifier)
}

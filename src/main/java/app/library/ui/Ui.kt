package app.library.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Compose ui names as the recent-search row (screens2/RecentSearchItemContent) gives them.

object Alignments {
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val center: Alignment = Alignment.Center
}

object ComposedModifierHelper {
    /** Composer.materialize(modifier) */
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = M0.a_2.c(composer, modifier)
}

object ModifierCompanion {
    /** Modifier (the empty modifier) */
    @JvmField val INSTANCE: Modifier = Modifier
}

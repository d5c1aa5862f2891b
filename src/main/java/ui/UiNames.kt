package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Compose ui names as the player buttons give them (M0's obfuscated ones: c_2 alignments,
// a_2.c materialize, o_2.a the empty modifier).

object Alignment {
    @JvmField val center: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.Center
    @JvmField val topEnd: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopEnd
}

object ComposedModifierHelper {
    /** Composer.materialize(modifier) */
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = M0.a_2.c(composer, modifier)
}

object ModifierCompanion {
    /** Modifier (the empty modifier) */
    @JvmField val instance: Modifier = M0.o_2.a
}

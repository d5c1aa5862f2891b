package ui

import androidx.compose.ui.Modifier

// Compose ui names as the screens' shared blocks (screens2/ComposeContentRenderer) give them.

object Alignments {
    @JvmField val topStart: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopStart
    @JvmField val centerVertically: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
    @JvmField val centerHorizontally: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.CenterHorizontally
}

object ModifierRoot {
    /** Modifier (the empty modifier) */
    @JvmField val INSTANCE: Modifier = Modifier
}

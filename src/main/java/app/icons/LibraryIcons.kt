package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The party feature's icon, as the Pro upsell shows it (H2.j_2's Sonora Party icon). */
object LibraryIcons {
    @JvmStatic
    fun partyIcon(): ImageVector = H2.j_2.w()
}

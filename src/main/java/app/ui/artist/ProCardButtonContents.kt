package app.ui.artist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// What ArtistPageLambda names beside it: the Pro card's two button labels and the top bar's badge icon.

/** The Pro upsell card's buttons: ComposableFooterLambdas' "Passa a Sonora Pro a Vita" and "Non ora". */
object ProCardButtonContents {
    @JvmField val primaryButtonContent: @Composable RowScope.() -> Unit = composableAs(ComposableFooterLambdas.footerLambdaA)
    @JvmField val secondaryButtonContent: @Composable RowScope.() -> Unit = composableAs(ComposableFooterLambdas.footerLambdaB)
}

/** The icon of the top bar's badge button; the caller marks a positive [badgeCount] with a dot. */
@Composable
fun BadgeActionIcon(badgeCount: MutableState<Int>) {
    Icon(Icons.Outlined.Notifications, contentDescription = null)
}

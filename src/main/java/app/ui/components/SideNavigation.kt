package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The side navigation of wide layouts under the name [app.home.HomeContent] imports: the first
 * commit's rail ([app.ui.screens.showBottomNavBar]), with [page] (the current route) selected and
 * the profile avatar ([avatarUrl]) at the bottom.
 */
@Composable
fun showBottomNavBar(page: String?, onNavigate: (String) -> Unit, userName: String?, avatarUrl: String?, showAvatar: Boolean, modifier: Modifier?) =
    app.ui.screens.showBottomNavBar(page, onNavigate, userName, avatarUrl, showAvatar, modifier ?: Modifier)

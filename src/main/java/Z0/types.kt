/*
 * Gives ImageVector two names in this package, both resolving to Compose's type.
 */
package Z0

/** ImageVector */
typealias g_2 = androidx.compose.ui.graphics.vector.ImageVector
typealias ImageVector = androidx.compose.ui.graphics.vector.ImageVector

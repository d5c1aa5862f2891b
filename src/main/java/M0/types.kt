/*
 * Gives Compose's Modifier and its node type short aliases.
 */
package M0

/** Modifier */
typealias r_2 = androidx.compose.ui.Modifier
typealias Modifier = androidx.compose.ui.Modifier
/** Modifier.Node */
typealias q_2 = androidx.compose.ui.Modifier.Node

package M0

/** Modifier */
typealias r_2 = androidx.compose.ui.Modifier
typealias Modifier = androidx.compose.ui.Modifier
typealias ModifierCompanion = androidx.compose.ui.Modifier.Companion
/** Modifier.Node */
typealias q_2 = androidx.compose.ui.Modifier.Node

package modifier

// Readable names the decompiled code gives Compose ui types.

/** Modifier */
typealias Modifier = androidx.compose.ui.Modifier
/** Modifier.Node */
typealias ModifierNode = androidx.compose.ui.Modifier.Node
/** Alignment */
typealias Alignment = androidx.compose.ui.Alignment

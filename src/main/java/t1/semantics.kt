package t1

// Obfuscated androidx.compose.ui.semantics names.

/** SemanticsNode */
typealias n_2 = androidx.compose.ui.semantics.SemanticsNode
/** SemanticsConfiguration */
typealias j_2 = androidx.compose.ui.semantics.SemanticsConfiguration

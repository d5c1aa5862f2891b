package J0

// Obfuscated androidx.compose.runtime.saveable.SaveableStateHolder.
typealias h_2 = androidx.compose.runtime.saveable.SaveableStateHolder

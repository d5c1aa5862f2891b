package b0

// Obfuscated androidx.compose.foundation.gestures names: the remaining-distance report of a snap fling.
typealias b_2 = (Float) -> Unit

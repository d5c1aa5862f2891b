package h8

/** Obfuscated kotlinx.coroutines types (Kotlin callers; Java names the real types). */
typealias B_2 = kotlinx.coroutines.CoroutineScope

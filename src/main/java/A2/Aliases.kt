package A2

/** Obfuscated kotlinx.coroutines.CoroutineScope. */
typealias a_2 = kotlinx.coroutines.CoroutineScope

package N7

import kotlin.coroutines.Continuation

/** Obfuscated name of kotlin.coroutines.Continuation (Kotlin callers; Java names the real type). */
typealias d_2 = Continuation<*>

@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package J7

/** Obfuscated kotlin.Result.Failure (the failed value inside a Result). */
typealias k = kotlin.Result.Failure

package f8

// Obfuscated kotlin.text.Regex.
typealias i_2 = Regex

/** Regex.matches(input): whether the whole input matches. */
fun Regex.a(input: String): Boolean = matches(input)

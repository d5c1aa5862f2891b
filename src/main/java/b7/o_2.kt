package b7

/**
 * Gson's JsonElement under its obfuscated names, as the JsonArray copy (n_2) extends it: the
 * single-value accessors (a getAsInt, d getAsLong, e getAsString) are unsupported unless a subclass
 * gives them, as in Gson.
 */
abstract class o_2 {
    open fun a(): Int = throw UnsupportedOperationException(javaClass.simpleName)
    open fun d(): Long = throw UnsupportedOperationException(javaClass.simpleName)
    open fun e(): String = throw UnsupportedOperationException(javaClass.simpleName)
}

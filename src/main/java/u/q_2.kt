package u

/** R8's outlined string builder: [prefix], the number, [suffix]. */
object q_2 {
    @JvmStatic fun c(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}

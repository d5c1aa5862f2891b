package collections

/** Other name of kotlin.collections.ArraysKt for asList (what listOf(vararg) compiles to). */
object ArrayUtils {
    @JvmStatic
    fun <T> asList(array: Array<out T>): List<T> = array.asList()
}

package collections

/** Other name of kotlin.collections.CollectionsKt for listOf(vararg elements). */
object ListUtils {
    @JvmStatic
    fun <T> listOf(elements: Array<out T>): List<T> = elements.asList()
}

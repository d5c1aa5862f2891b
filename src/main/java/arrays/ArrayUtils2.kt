package arrays

/** Other name of kotlin.collections.ArraysKt for toList. */
object ArrayUtils2 {
    @JvmStatic
    fun <T> toList(array: Array<out T>): List<T> = array.toList()
}

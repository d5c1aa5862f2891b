package collections

/** Other name of kotlin.collections.CollectionsKt for arrayListOf(vararg elements). */
object ArrayUtils2 {
    @JvmStatic
    fun <T> toArrayList(elements: Array<out T>): ArrayList<T> = arrayListOf(*elements)
}

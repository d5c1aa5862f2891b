package app.util.collections

/** Other name of kotlin.collections.CollectionsKt__IterablesKt for collectionSizeOrDefault. */
object CollectionsKt2 {
    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default
}

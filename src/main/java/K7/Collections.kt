package K7

/** Obfuscated kotlin.collections.CollectionsKt (the ___CollectionsKt part). */
object o_2 {
    /** take */
    @JvmStatic fun <T> Z0(iterable: Iterable<T>, n: Int): List<T> = iterable.take(n)

    /** plus(Collection, Iterable), typed as the ArrayList it builds */
    @JvmStatic fun <T> V0(collection: Collection<T>, elements: Iterable<T>): ArrayList<T> =
        ArrayList<T>(collection).apply { addAll(elements) }

    /** firstOrNull */
    @JvmStatic fun <T> K0(list: List<T>): T? = list.firstOrNull()

    /** first */
    @JvmStatic fun <T> I0(list: List<T>): T = list.first()

    /** getOrNull */
    @JvmStatic fun <T> L0(list: List<T>, index: Int): T? = list.getOrNull(index)

    /** lastOrNull */
    @JvmStatic fun <T> S0(list: List<T>): T? = list.lastOrNull()

    /** sorted */
    @JvmStatic fun <T : Comparable<T>> X0(iterable: Iterable<T>): List<T> = iterable.sorted()

    /** toList */
    @JvmStatic fun <T> d1(iterable: Iterable<T>): List<T> = iterable.toList()

    /** toSet */
    @JvmStatic fun <T> h1(iterable: Iterable<T>): Set<T> = iterable.toSet()
}

/** Obfuscated kotlin.collections.SetsKt: a0 = plus(element), Y = minus(element). */
object G_2 {
    @JvmStatic fun <T> a0(set: Set<T>, element: T): Set<T> = set + element

    @JvmStatic fun <T> Y(set: Set<T>, element: T): Set<T> = set - element
}

/** Obfuscated kotlin.collections.ArraysKt: p0 = asList (what listOf(vararg) compiles to). */
object p_2 {
    @JvmStatic fun <T> p0(array: Array<out T>): List<T> = array.asList()
}

/** Obfuscated kotlin.collections.CollectionsKt__IterablesKt: u0 = collectionSizeOrDefault. */
object q_2 {
    @JvmStatic fun u0(iterable: Iterable<*>, defaultSize: Int): Int =
        if (iterable is Collection<*>) iterable.size else defaultSize
}

/** Obfuscated kotlin.collections.EmptyList: N is its instance. */
object x_2 {
    @JvmField val N: List<Nothing> = emptyList()
}

/** Obfuscated kotlin.collections.EmptySet: N is its instance. */
object z {
    @JvmField val N: Set<Nothing> = emptySet()
}

/** Obfuscated kotlin.collections.MapsKt: R(key, map) = map.getValue(key). */
object C_2 {
    @JvmStatic fun <K, V> R(key: K, map: Map<K, V>): V = map.getValue(key)
}

package V

/** Obfuscated androidx.collection.ArrayMap (the relation maps of the playlist query). */
typealias e_2<K, V> = androidx.collection.ArrayMap<K, V>

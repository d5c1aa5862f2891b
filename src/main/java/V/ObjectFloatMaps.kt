@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package V

import androidx.collection.MutableObjectFloatMap

// Obfuscated androidx.collection.MutableObjectFloatMap (NavHost's z-indices by entry id) and the
// members the navigation copies read; findKeyIndex and values are @PublishedApi internal in Kotlin,
// public in bytecode (javap, collection-jvm 1.5.0).

/** MutableObjectFloatMap<String> */
typealias A_2 = MutableObjectFloatMap<String>

/** ObjectFloatMap.findKeyIndex(key): the key's slot, or a negative value when absent. */
fun MutableObjectFloatMap<String>.c(key: String): Int = findKeyIndex(key)

/** ObjectFloatMap.values (the slots' values). */
val MutableObjectFloatMap<String>.c: FloatArray get() = values

/** MutableObjectFloatMap.set(key, value) */
fun MutableObjectFloatMap<String>.e(key: String, value: Float) = set(key, value)

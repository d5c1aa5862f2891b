// Obfuscated coil3.disk names CallbackDispatcher's case 3 uses (DiskLruCache's private hasJournalErrors, reached by reflection).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package L4

import coil3.disk.DiskLruCache

/** DiskLruCache */
internal typealias f_2 = DiskLruCache

/** DiskLruCache.hasJournalErrors (private): set when the journal's sink fails, so the next write rebuilds it. */
internal var DiskLruCache.X: Boolean
    get() = field().getBoolean(this)
    set(value) = field().setBoolean(this, value)

private fun field() = DiskLruCache::class.java.getDeclaredField("hasJournalErrors").apply { isAccessible = true }

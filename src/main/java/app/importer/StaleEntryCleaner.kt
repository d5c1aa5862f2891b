/*
 * Removes stale entries, but only when the current entry held in stateHolder.d matches both
 * reference values. clean returns early unless that value equals stateHolder.a.c() and also equals
 * navigator.b.f.g() when that call gives an entry. It then passes each entry in entriesToRemove to
 * c on composeNavigator.b(). Finally it sweeps entryMap, clearing the byte and key of each
 * examined slot whose key differs from the current entry's S.
 */
package app.importer

import A0.k1_2
import Y.B0_2
import T3.S
import A0.*

internal class StaleEntryCleaner(
    private val stateHolder: B0_2<*>,
    private val navigator: T3.A_2,
    private val entryMap: V.A_2<*>,
    private val entriesToRemove: k1_2<*>,
    private val composeNavigator: ComposeNavigator
) {
    fun clean() {
        val prevEntry = stateHolder.a.c()
        val currentEntry = stateHolder.d
        if (prevEntry != currentEntry.value) {
            return
        }

        val previousEntry = navigator.b.f.g() as T3.j_2?
        if (previousEntry != null && currentEntry.value != previousEntry) {
            return
        }

        val backStackState = entriesToRemove.value as List<T3.j_2>
        for (entry in backStackState) {
            composeNavigator.b().c(entry)
        }

        // remove every entry whose key is not the target entry's id
        val entryMapKeys = entryMap.a
        val lastIndex = entryMapKeys.size - 2
        // When a holds fewer than two longs, size 1 gives -1 and nothing is swept.
        if (lastIndex < 0) return

        for (i in 0..lastIndex) {
            var entryFullBit = entryMapKeys[i]
            // True only when all eight bytes have their top bit set and their lowest bit clear, as
            // 254 does, so such a word is skipped whole.
            val isFull = (entryFullBit.inv() shl 7) and entryFullBit and -0x7f7f7f7f7f7f7f80L == -0x7f7f7f7f7f7f7f80L
            if (!isFull) {
                // This is 8 while i is below lastIndex and 7 when i equals it. For example, i 0
                // and lastIndex 2 give -2, whose inv is 1, which shifts to 0 and leaves 8.
                val bitOffset = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitOffset) {
                    val lowByte = entryFullBit and 255L
                    // Only slots whose byte has a clear top bit are compared, and their key is
                    // read from b at index i*8+j.
                    if (lowByte < 128L) {
                        val entryIndex = (i shl 3) + j
                        val currentKey = entryMap.b[entryIndex]
                        if ((currentKey as String?) != (currentEntry.value as T3.j_2).S) {
                            entryMap.e--
                            val keysArray = entryMap.a
                            val capacity = entryMap.d
                            val bitIndex = entryIndex shr 3
                            // For example, slot 13 lies in word 1 at bit shift 40, since 13 shr 3
                            // is 1 and (13 and 7) shl 3 is 40.
                            val bitShift = (entryIndex and 7) shl 3
                            
                            var keys = keysArray[bitIndex]
                            keys = keys and (255L shl bitShift).inv()
                            // The slot's byte is cleared and then set to 254, so that byte now
                            // passes the all-bytes test used for whole words.
                            keys = keys or (254L shl bitShift)
                            keysArray[bitIndex] = keys
                            // keep the mirrored control bytes in sync
                            keysArray[((entryIndex - 7) and capacity) + (capacity and 7) shr 3] = keys
                            
                            entryMap.b[entryIndex] = null
                        }
                    }
                    entryFullBit = entryFullBit shr 8
                }
                // A word examined with only 7 slots ends the sweep right after it.
                if (bitOffset != 8) return
            }
            if (i == lastIndex) return
        }
    }
}

package M0

import androidx.compose.ui.Modifier

/**
 * Obfuscated Modifier.Companion, the empty modifier. R8 typed the fields and parameters that only
 * ever hold the empty modifier with this class, so it is a Modifier of its own: [a] is its one
 * instance and behaves as Modifier.Companion (no elements; `a.then(m)` is `m`).
 */
interface o_2 : Modifier {
    companion object {
        @JvmField val a: o_2 = Empty
    }

    private object Empty : ModifierCompanion {
        override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R = initial
        override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R = initial
        override fun any(predicate: (Modifier.Element) -> Boolean): Boolean = false
        override fun all(predicate: (Modifier.Element) -> Boolean): Boolean = true
        override infix fun then(other: Modifier): Modifier = other
        override fun toString() = "Modifier"
    }
}

/** the same empty modifier under the name other decompiled files give it */
interface ModifierCompanion : o_2

/*
 * Wraps a list of o_2 values while being an o_2 itself. a(), d() and e() all delegate to the
 * list's single element through f(). Equality and hashing use the list contents.
 */
package b7

import java.util.ArrayList

class n_2 : o_2(), Iterable<o_2> {
    @JvmField
    val N = ArrayList<o_2>()

    override fun a(): Int {
        return f().a()
    }

    override fun d(): Long {
        return f().d()
    }

    override fun e(): String {
        return f().e()
    }

    override fun equals(other: Any?): Boolean {
        return other === this || other is n_2 && other.N == this.N
    }

    /**
     * Throws unless the list holds exactly one element, so every delegating getter fails on an
     * empty or multi-element list.
     */
    fun f(): o_2 {
        val size = N.size
        if (size != 1) {
            throw IllegalStateException("Array must have size 1, but has size $size")
        }
        return N[0]
    }

    override fun hashCode(): Int {
        return N.hashCode()
    }

    override fun iterator(): Iterator<o_2> {
        return N.iterator()
    }
}

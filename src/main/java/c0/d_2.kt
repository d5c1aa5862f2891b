/*
 * Subtracts each reported amount from a shared float and passes the new total to the callback.
 */
package c0

import kotlin.jvm.internal.Ref

class d_2(
    private val state: Ref.FloatRef,
    private val callback: b0.b_2
) : (Float) -> Unit {

    override fun invoke(remaining: Float) {
        state.element -= remaining
        callback.invoke(state.element)
    }
}

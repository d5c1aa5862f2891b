/*
 * Wraps one call to R0.i_2.a on the held focusManager in a one-argument function that ignores its
 * argument and returns J7.q_2.a for every variant.
 */
package app.ui.artist

/** Keyboard action that clears the current focus. */
class FocusClearAction(@JvmField val focusManager: androidx.compose.ui.focus.FocusManager, @JvmField val variant: Int) : X7.c_2 {

    override fun invoke(o: Any?): Any? {
        val variant = this.variant
        when (variant) {
            0 -> {
                R0.i_2.a(focusManager)
                return J7.q_2.a
            }
            else -> {
                R0.i_2.a(focusManager)
                return J7.q_2.a
            }
        }
    }
}

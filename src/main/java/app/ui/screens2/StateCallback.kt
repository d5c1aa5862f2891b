// The click of DevicesSectionContent's default variant text button: closes what its state shows.
package app.ui.screens2

import A0.g0_2

/** Writes false to [state] (the flag that keeps the panel open); [kind] is the slot index its caller passes (15). */
class StateCallback(private val state: g0_2<Any?>, kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}

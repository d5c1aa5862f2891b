// The click of DevicesSectionContent variant 0's text button: closes what its state shows.
package U3

import A0.g0_2

/** Writes false to [state] (the flag that keeps the devices panel open); [kind] is the slot index its caller passes (7). */
class ShuffleIconsHelper(private val state: g0_2<Any?>, kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}

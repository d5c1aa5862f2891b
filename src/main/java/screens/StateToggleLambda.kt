package screens

import androidx.compose.runtime.MutableState

/** A click that flips a Boolean state (kind 22: the visual profile row opens or closes its dialog). */
class StateToggleLambda(@JvmField val state: MutableState<*>, kind: Int) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val flag = state as MutableState<Boolean>
        flag.value = !flag.value
    }
}

package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Compose runtime state types under the names the dispatching actions give them.

/** A MutableState the actions read and write untyped. */
typealias ObservableState = MutableState<Any?>

/** A numeric State (an IntState, a FloatState or a LongState). */
typealias NumericState = State<Number>

/** The current value of a numeric state. */
fun NumericState.numericValue(): Number = value

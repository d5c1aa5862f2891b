package A0

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State

// Obfuscated names of Compose runtime types (Kotlin callers; Java callers name the real types).

/** MutableState */
typealias g0_2<T> = androidx.compose.runtime.MutableState<T>
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
/** State */
typealias k1_2<T> = State<T>
/** MutableIntState */
typealias n0_2 = MutableIntState
/** MutableFloatState */
typealias m0_2 = MutableFloatState
/** MutableLongState */
typealias o0_2 = MutableLongState
/** PersistentCompositionLocalMap, seen through its public interface */
typealias u0_2 = androidx.compose.runtime.CompositionLocalMap
/** ProduceStateScope (of the value it produces, which the callers hold as Any?) */
typealias w0_2 = androidx.compose.runtime.ProduceStateScope<Any?>
/** the type of Composer.Empty (A0.l.a) */
typealias b0_2 = Any

/** MutableIntState.getIntValue() */
fun MutableIntState.h(): Int = intValue
/** MutableIntState.setIntValue(v) */
fun MutableIntState.i(value: Int) { intValue = value }
/** MutableFloatState.getFloatValue() */
fun MutableFloatState.h(): Float = floatValue
/** MutableFloatState.setFloatValue(v) */
fun MutableFloatState.i(value: Float) { floatValue = value }
/** MutableLongState.getLongValue() */
fun MutableLongState.h(): Long = longValue
/** MutableLongState.setLongValue(v) */

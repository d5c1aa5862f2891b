@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package l8

import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL

// Obfuscated kotlinx.coroutines.flow.internal names.

/** NullSurrogate: [b] is NULL, the marker a channel-backed flow sends for a null value. */
object c_2 {
    @JvmField val b: Any = NULL
}

/** AbortFlowException(owner), thrown by a collector that has what it needs to stop the flow. */
fun a_2(owner: Any): Throwable = AbortFlowException(owner)

/*
 * Calls the callback with whatever the holder contains at the moment of the call.
 */
package app.search

import kotlin.jvm.internal.Ref

private fun invokeCallback(callback: (Any?) -> Unit, holder: Ref.ObjectRef<Any?>) {
    callback(holder.element)
}

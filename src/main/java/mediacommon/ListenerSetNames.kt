package mediacommon

import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Log

// media3-common's ListenerSet entries and events and its Log, under the names ResultCallbackTask gives them.

/** ListenerSet$ListenerHolder, a package-private class: reached as Any (its fields by reflection, app/widget/ResultCallbackNames.kt). */
typealias ListenerEntry = Any
typealias ListenerEvent = ListenerSet.Event<Any?>

/** media3's Log.w / Log.e. */
object MediaLog {
    fun warn(tag: String, message: String, throwable: Throwable?) = Log.w(tag, message, throwable)
    fun error(tag: String, message: String) = Log.e(tag, message)
}

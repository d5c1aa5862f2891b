/*
 * Calls no-argument methods of a ComposeInputMethodManager by name through reflection, searching
 * up its class chain, and exposes two of them as its InputMethodManager and its View.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package o0

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager

// Obfuscated androidx.compose.foundation.text.input.internal names.

/** ComposeInputMethodManager (its implementation classes are private to their file). */
internal typealias p_2 = ComposeInputMethodManager

private fun ComposeInputMethodManager.call(name: String): Any? {
    var type: Class<*>? = javaClass
    while (type != null) {
        // Declared methods include private ones, so each class up the chain is searched in turn;
        // the first match is invoked.
        type.declaredMethods.firstOrNull { it.name == name && it.parameterCount == 0 }
            ?.let { return it.apply { isAccessible = true }.invoke(this) }
        type = type.superclass
    }
    // Reached only when no class up to Object declares a matching method.
    throw NoSuchMethodException(name)
}

/** ComposeInputMethodManagerImpl.requireImm() */
internal fun ComposeInputMethodManager.t(): InputMethodManager = call("requireImm") as InputMethodManager

/** ComposeInputMethodManagerImpl.view */
internal val ComposeInputMethodManager.O: View get() = call("getView") as View

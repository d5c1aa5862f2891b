@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// foundation's TextFieldKeyInput (the legacy text field's key handler) under the name ActionDispatcher's case 6 casts to.
package textinput

internal typealias KeyInputHandler = androidx.compose.foundation.text.TextFieldKeyInput

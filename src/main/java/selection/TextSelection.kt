@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// foundation's TextFieldPreparedSelection under the name ActionDispatcher's case 6 builds.
package selection

internal typealias TextSelection = androidx.compose.foundation.text.selection.TextFieldPreparedSelection

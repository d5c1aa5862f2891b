@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// foundation's clickable node under the name ActionDispatcher's case 3 (its focus change) casts to.
package clickable

internal typealias ClickableNode = androidx.compose.foundation.AbstractClickableNode

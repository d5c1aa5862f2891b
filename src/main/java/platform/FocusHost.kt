@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// compose-ui's AndroidComposeView under the name ActionDispatcher's cases 7 and 8 cast to.
package platform

internal typealias FocusHost = androidx.compose.ui.platform.AndroidComposeView

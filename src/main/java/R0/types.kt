package R0

/** FocusRequester */
typealias r_2 = androidx.compose.ui.focus.FocusRequester

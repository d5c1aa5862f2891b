package platform

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.SoftwareKeyboardController

// compose-ui's clipboard and software keyboard under the names DispatchingAction uses.

typealias ClipboardAccess = ClipboardManager
typealias KeyboardController = SoftwareKeyboardController
typealias DefaultKeyboardController = SoftwareKeyboardController

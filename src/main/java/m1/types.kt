package m1

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import A0.*

/** SoftwareKeyboardController */
typealias V0_2 = SoftwareKeyboardController
/** the keyboard controller the platform provides (DelegatingSoftwareKeyboardController), seen through its interface */
typealias r0 = SoftwareKeyboardController
/** ClipboardManager */
typealias i_2 = ClipboardManager
/** the platform's clipboard manager (AndroidClipboardManager), seen through its interface */
typealias n0_2 = ClipboardManager

/** SoftwareKeyboardController.hide() */
fun SoftwareKeyboardController.a() = hide()
/** ClipboardManager.getText() */
fun ClipboardManager.a(): AnnotatedString? = getText()
/** AnnotatedString.text */
val AnnotatedString.O: String get() = text

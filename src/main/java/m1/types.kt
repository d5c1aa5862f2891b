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

/** MotionDurationScaleImpl (private to its file), seen through its interface */
typealias E0_2 = androidx.compose.ui.MotionDurationScale
/** MotionDurationScaleImpl.scaleFactor's state (the scale the window's animator setting gives) */
val androidx.compose.ui.MotionDurationScale.N: androidx.compose.runtime.MutableFloatState
    get() = javaClass.getDeclaredField("scaleFactor\$delegate").apply { isAccessible = true }
        .get(this) as androidx.compose.runtime.MutableFloatState

/** AndroidComposeView (Kotlin-internal), seen as the ViewGroup it is */
typealias v_2 = android.view.ViewGroup

/** AndroidComposeViewStartDragAndDropN (package-private in compose ui), [a] its instance. */
class H_2 private constructor() {
    /** startDragAndDrop(view, transferData, shadow): starts the platform's drag of [transferData]. */
    fun a(view: android.view.View, transferData: androidx.compose.ui.draganddrop.DragAndDropTransferData?, shadow: android.view.View.DragShadowBuilder): Boolean =
        view.startDragAndDrop(transferData?.clipData, shadow, transferData?.localState, transferData?.flags ?: 0)

    companion object {
        @JvmField val a = H_2()
    }
}

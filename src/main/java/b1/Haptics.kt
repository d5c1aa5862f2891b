@file:JvmName("Haptics")

package b1

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * The platform's HapticFeedback seen as a_2 (and app.image.ImageLoader): a(type) and perform(type)
 * perform the feedback of that raw type.
 */
private class PlatformHaptics(private val platform: HapticFeedback) : a_2, app.image.ImageLoader {
    override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) =
        platform.performHapticFeedback(hapticFeedbackType)

    override fun a(type: Int) = performHapticFeedback(HapticFeedbackType(type))

    override fun perform(type: Int) = a(type)
}

/** [feedback] as a_2 (itself when it already is one). */
fun of(feedback: HapticFeedback): a_2 = feedback as? a_2 ?: PlatformHaptics(feedback)

/** performHapticFeedback with the raw HapticFeedbackType value (0 LongPress, 9 TextHandleMove). */
fun HapticFeedback.a(type: Int) = performHapticFeedback(HapticFeedbackType(type))

package b1

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

// Obfuscated androidx.compose.ui.hapticfeedback.HapticFeedback.
typealias a_2 = HapticFeedback

/** performHapticFeedback with the raw HapticFeedbackType value (0 LongPress, 9 TextHandleMove). */
fun HapticFeedback.a(type: Int) = performHapticFeedback(HapticFeedbackType(type))

package d

import androidx.activity.OnBackPressedDispatcher

// Obfuscated androidx.activity names.

/** OnBackPressedDispatcher */
typealias C_2 = OnBackPressedDispatcher

/** OnBackPressedDispatcher.updateEnabledCallbacks() (private), which a callback's enabled change runs. */
fun OnBackPressedDispatcher.e() {
    OnBackPressedDispatcher::class.java.getDeclaredMethod("updateEnabledCallbacks").apply { isAccessible = true }.invoke(this)
}

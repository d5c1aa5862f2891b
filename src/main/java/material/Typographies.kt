@file:JvmName("Typographies")

package material

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/**
 * Typography's constructor with its default mask: the given styles fill, in order, the slots
 * (displayLarge … labelSmall) whose mask bit is clear; the others keep material3's defaults.
 */
fun typography(given: List<TextStyle>, mask: Int): Typography {
    val d = Typography()
    val slots = mutableListOf(
        d.displayLarge, d.displayMedium, d.displaySmall, d.headlineLarge, d.headlineMedium,
        d.headlineSmall, d.titleLarge, d.titleMedium, d.titleSmall, d.bodyLarge, d.bodyMedium,
        d.bodySmall, d.labelLarge, d.labelMedium, d.labelSmall,
    )
    var next = 0
    for (i in slots.indices) {
        if (mask and (1 shl i) == 0) slots[i] = given[next++]
    }
    return Typography(
        slots[0], slots[1], slots[2], slots[3], slots[4], slots[5], slots[6], slots[7],
        slots[8], slots[9], slots[10], slots[11], slots[12], slots[13], slots[14],
    )
}

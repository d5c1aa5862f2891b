package A1

import androidx.compose.ui.text.font.FontWeight

/** FontWeight.Bold as Kotlin code names it on the companion (the same [v_2.V]). */
val FontWeight.Companion.V: FontWeight get() = FontWeight.Bold

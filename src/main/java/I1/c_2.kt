package I1

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

// Obfuscated androidx.compose.ui.unit.Density.
typealias c_2 = Density

/** [value] dp in pixels (Dp.toPx). */
fun Density.y(value: Int): Float = value.dp.toPx()

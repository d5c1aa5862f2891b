package f0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

// Obfuscated foundation.layout types (Kotlin callers).

/** RowScope */
typealias X_2 = androidx.compose.foundation.layout.RowScope
/** ColumnScope */
typealias x_2 = androidx.compose.foundation.layout.ColumnScope
/** BoxScope */
typealias t_2 = androidx.compose.foundation.layout.BoxScope
/** PaddingValues */
typealias Q_2 = androidx.compose.foundation.layout.PaddingValues

/** Arrangement.SpacedAligned built as Arrangement.spacedBy(space.dp) */
class g_2(space: Number) : Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.toFloat().dp)

/** Arrangement.Horizontal */
typealias b_2 = Arrangement.Horizontal

/** RowScope's Modifier.weight(weight, fill) under the name R8 gave it (`a`) */
fun androidx.compose.foundation.layout.RowScope.a(modifier: androidx.compose.ui.Modifier, weight: Float, fill: Boolean): androidx.compose.ui.Modifier =
    with(this) { modifier.weight(weight, fill) }

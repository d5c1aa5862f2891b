package app.ui.screens2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

/** RowScope's Modifier.weight(weight, fill) under the name R8 gave it (`a`), for the compiled row bodies. */
internal fun RowScope.a(modifier: Modifier, weight: Float, fill: Boolean): Modifier =
    with(this) { modifier.weight(weight, fill) }

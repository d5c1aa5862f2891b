package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

/**
 * LayoutWeightElement(weight, fill) as the decompiled code constructs it: the element
 * RowScope/ColumnScope.weight(weight, fill) adds (the class itself is internal to foundation).
 */
fun LayoutWeightElement(weight: Float, fill: Boolean): Modifier = LayoutWeights.element(weight, fill)

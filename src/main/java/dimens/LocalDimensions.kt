package dimens

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing the app's scaffold hands to its screens: [bottomContentPadding] keeps the end of a list clear of the mini player and the dock. */
data class Dimensions(val bottomContentPadding: Dp = 120.dp)

/** The screens' dimensions; the default leaves room for the mini player and the dock. */
val LocalDimensions: ProvidableCompositionLocal<Dimensions> = compositionLocalOf { Dimensions() }

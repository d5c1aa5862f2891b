package app.home

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.unit.Dp
import navigation.LocalBottomContentPadding

/** The bottom inset lists leave for the dock and mini player: the scaffold's LocalBottomContentPadding under the name the library list reads. */
val LocalBottomInset: ProvidableCompositionLocal<Dp> get() = LocalBottomContentPadding

package app.library.typeface

import androidx.compose.ui.text.font.FontWeight

/** The weight of an artist's name in the recent-search rows. */
object FontWeightDefaults {
    @JvmStatic fun artistNameWeight(): FontWeight = app.library.font.FontWeights.nameWeight
}

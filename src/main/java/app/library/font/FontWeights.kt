package app.library.font

import androidx.compose.ui.text.font.FontWeight

/** The recent-search rows' weights: a typed query, an item's title, an artist's name. */
object FontWeights {
    @JvmField val queryWeight: FontWeight = FontWeight.Medium
    @JvmField val titleWeight: FontWeight = FontWeight.SemiBold
    @JvmField val nameWeight: FontWeight = FontWeight.SemiBold
}

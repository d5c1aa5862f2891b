package app.theme

import androidx.compose.ui.graphics.Color

/** Colours of the lyric quote card that the profile's share sheet previews and exports. */
data class QuoteCardStyle(val background: Color, val textColor: Color)

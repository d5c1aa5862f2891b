package app.ui.player

/** How audioVisualizer draws: spectrum bars, or a wave mirrored around the midline. */
enum class AudioVisualStyle {
    SPECTRUM_BARS,
    SYMMETRICAL_WAVE,
}

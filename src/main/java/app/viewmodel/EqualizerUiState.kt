/*
 * Holds the equalizer screen state: an enable flag, a fixed preset list, the chosen preset's name
 * and the current band and effect levels.
 */
package app.viewmodel

/**
 * Defaults match the Flat preset: name Flat, five zero gains and both strengths 0. Every preset
 * lists five band gains, and Custom starts with the same zeros as Flat.
 */
data class EqualizerUiState(
    val enabled: Boolean = false,
    val presets: List<EqualizerPreset> = listOf(
        EqualizerPreset("Flat", listOf(0, 0, 0, 0, 0), 0, 0),
        EqualizerPreset("Bass Boost", listOf(7, 5, 1, 2, 4), 85, 30),
        EqualizerPreset("Hip Hop", listOf(6, 3, -1, 2, 4), 70, 35),
        EqualizerPreset("Pop", listOf(-1, 2, 5, 3, -1), 30, 20),
        EqualizerPreset("Rock", listOf(5, 3, -1, 3, 5), 50, 30),
        EqualizerPreset("Electronic", listOf(5, 4, 1, 3, 5), 65, 60),
        EqualizerPreset("Vocal Boost", listOf(-2, 1, 5, 4, 1), 10, 20),
        EqualizerPreset("Acoustic", listOf(3, 2, 1, 3, 4), 25, 30),
        EqualizerPreset("Jazz", listOf(3, 2, 0, 2, 4), 30, 40),
        EqualizerPreset("3D Surround", listOf(2, 1, 2, 4, 5), 40, 90),
        EqualizerPreset("Custom", listOf(0, 0, 0, 0, 0), 0, 0),
    ),
    val selectedPresetName: String = "Flat",
    val bandGainsDb: List<Int> = listOf(0, 0, 0, 0, 0),
    val bassBoostStrength: Int = 0,
    val virtualizerStrength: Int = 0,
)

package app.viewmodel

/** The equalizer coordinator, under the name [EqualizerViewModel] uses. */
typealias EqualizerCoordinator = app.equalizer.EqualizerCoordinator

/** The equalizer screen's state, under the name [EqualizerViewModel] uses. */
typealias EqualizerState = EqualizerUiState

/** One equalizer band and its centre frequency. */
data class Band(val index: Int, val centerFrequencyHz: Int)

/** [EqualizerPreset.bassBoostPercent] under the name [EqualizerViewModel] uses. */
val EqualizerPreset.bassBoost: Int get() = bassBoostPercent

/** [EqualizerPreset.virtualizerPercent] under the name [EqualizerViewModel] uses. */
val EqualizerPreset.virtualizer: Int get() = virtualizerPercent

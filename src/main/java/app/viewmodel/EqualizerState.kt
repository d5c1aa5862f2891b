package app.viewmodel

/** The equalizer coordinator, under the name [EqualizerViewModel] uses. */
typealias EqualizerCoordinator = app.equalizer.EqualizerCoordinator

/** The equalizer screen's state, under the name [EqualizerViewModel] uses. */
typealias EqualizerState = EqualizerUiState

/** One equalizer band and its centre frequency ([EqualizerBand]), under the name [EqualizerViewModel] uses. */
fun Band(index: Int, centerFrequencyHz: Int) = EqualizerBand(index, centerFrequencyHz)

/** [EqualizerPreset.bassBoostPercent] under the name [EqualizerViewModel] uses. */
val EqualizerPreset.bassBoost: Int get() = bassBoostPercent

/** [EqualizerPreset.virtualizerPercent] under the name [EqualizerViewModel] uses. */
val EqualizerPreset.virtualizer: Int get() = virtualizerPercent

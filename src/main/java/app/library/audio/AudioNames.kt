// The audio settings' inputs under the names compose.PlaylistImportLambda's settings kind casts its slots to (the types AudioSettingsContent's kind 1 takes).
package app.library.audio

/** The equalizer's state the audio card names its preset from (SettingsScreenContent hands equalizerState). */
typealias SettingsRepository = app.viewmodel.EqualizerUiState

/** The view model whose stream info and autoplay the audio card shows. */
typealias AudioEffectsManager = app.viewmodel.MainViewModel

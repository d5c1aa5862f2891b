package app.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow

/** Where playback goes ([MainViewModel.playMode]): this device's player, a Cast receiver or a DLNA renderer. */
enum class PlaybackMode { LOCAL, CAST, DLNA }

/** Publishes [value] to whoever collects this state (the cast's device and error events). */
fun <T> MutableStateFlow<T>.post(value: T) {
    this.value = value
}

package settings

import kotlinx.coroutines.flow.MutableStateFlow

/** Playback preferences held for the process; [backgroundPlayback] keeps the service up with nothing playing (off by default). */
class PlaybackSettings {
    val backgroundPlayback = MutableStateFlow(false)

    companion object {
        @JvmStatic val current = PlaybackSettings()
    }
}

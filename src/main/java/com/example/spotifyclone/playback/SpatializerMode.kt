package com.example.spotifyclone.playback

import androidx.media3.common.util.UnstableApi

/** How the output is spatialised, with the label the audio settings show. */
enum class SpatializerMode(val label: String) {
    STEREO("Stereo"),
    VIRTUALIZER_3D("Virtualizer 3D"),
    NATIVE_SPATIALIZER("Spatial Audio"),
}

/**
 * [SpatialState] under the names [SpatializerManager] uses (mode first, so it does not clash with
 * the constructor; the callers name every argument).
 */
@UnstableApi
fun SpatialState(
    mode: SpatializerMode,
    isSupported: Boolean,
    isEnabled: Boolean,
    isHeadTrackingSupported: Boolean,
): SpatialState = SpatialState(
    isHardwareAvailable = isSupported,
    isSpatializerEnabled = isEnabled,
    isHeadTrackingAvailable = isHeadTrackingSupported,
    spatialMode = mode,
)

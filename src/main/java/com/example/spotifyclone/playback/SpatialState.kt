package com.example.spotifyclone.playback

import androidx.media3.common.util.UnstableApi

/** Spatial output state. */
@UnstableApi
data class SpatialState(
    val isHardwareAvailable: Boolean,
    val isSpatializerEnabled: Boolean,
    val isHeadTrackingAvailable: Boolean,
    val spatialMode: SpatializerMode
)

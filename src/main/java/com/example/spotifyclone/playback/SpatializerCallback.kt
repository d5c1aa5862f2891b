/*
 * Passes both Spatializer availability changes and enablement changes to
 * SpatializerManager.refreshState, which rereads every flag itself and ignores the values passed
 * in.
 */
package com.example.spotifyclone.playback

import android.media.Spatializer

/**
 * Listener dei cambi di stato dello Spatializer di sistema.
 */
class SpatializerCallback : Spatializer.OnSpatializerStateChangedListener {
    override fun onSpatializerAvailableChanged(spatializer: Spatializer, available: Boolean) {
        SpatializerManager.refreshState()
    }

    override fun onSpatializerEnabledChanged(spatializer: Spatializer, enabled: Boolean) {
        SpatializerManager.refreshState()
    }
}

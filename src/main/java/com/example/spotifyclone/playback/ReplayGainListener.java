/*
 * When w receives a MediaItem, it reads three loudness values from the metadata extras and stores
 * them in LoudnessController before calling updateGain.
 */
package com.example.spotifyclone.playback;

import android.os.Bundle;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ReplayGainListener implements G2.e0_2 {

    @Override
    public final void w(int i, androidx.media3.common.MediaItem mediaItem) {
        Bundle bundle;
        androidx.media3.common.MediaMetadata t_2 = mediaItem != null ? mediaItem.mediaMetadata : null;
        if (t_2 != null) {
            bundle = t_2.extras;
        } else {
            bundle = null;
        }
        // Each key is read only if present. A missing key, or a null item, metadata or extras,
        // gives null instead of getFloat's 0 default.
        Float valueOf = bundle != null && bundle.containsKey("loudness_lufs") ? Float.valueOf(bundle.getFloat("loudness_lufs")) : null;
        Float valueOf2 = bundle != null && bundle.containsKey("album_loudness_lufs") ? Float.valueOf(bundle.getFloat("album_loudness_lufs")) : null;
        Float valueOf3 = bundle != null && bundle.containsKey("true_peak_dbtp") ? Float.valueOf(bundle.getFloat("true_peak_dbtp")) : null;
        MutableStateFlow loudnessState = LoudnessController.loudnessState;
        // All three values are set before updateGain, so it sees them together. An item without
        // extras clears the previous item's values.
        LoudnessController.trackGainDb = valueOf;
        LoudnessController.albumGainDb = valueOf2;
        LoudnessController.truePeakDb = valueOf3;
        LoudnessController.updateGain();
    }
}

/*
 * Reacts to audio devices being added or removed by calling AudioRouteManager.refreshRoute. Both
 * callbacks ignore which devices changed and do the same thing.
 */
package com.example.spotifyclone.playback;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

public final class AudioDeviceListener extends AudioDeviceCallback {
    @Override // android.media.AudioDeviceCallback
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
        AudioRouteManager audioRouteManager = AudioRouteManager.instance;
        AudioRouteManager.refreshRoute();
    }

    @Override // android.media.AudioDeviceCallback
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfoArr) {
        AudioRouteManager audioRouteManager = AudioRouteManager.instance;
        AudioRouteManager.refreshRoute();
    }
}

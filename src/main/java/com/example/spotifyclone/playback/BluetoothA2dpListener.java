/*
 * Keeps AudioRouteManager's A2DP proxy in step with the Bluetooth profile service and refreshes
 * the route after each change. Profile id 2 is BluetoothProfile.A2DP, and every other profile is
 * ignored.
 */
package com.example.spotifyclone.playback;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothProfile;

public final class BluetoothA2dpListener implements BluetoothProfile.ServiceListener {
    @Override // android.bluetooth.BluetoothProfile.ServiceListener
    public final void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        if (i == 2) {
            AudioRouteManager audioRouteManager = AudioRouteManager.instance;
            // A proxy that is not a BluetoothA2dp is stored as null rather than cast, so the
            // refresh then sees no A2DP proxy.
            AudioRouteManager.a2dpProfile = bluetoothProfile instanceof BluetoothA2dp ? (BluetoothA2dp) bluetoothProfile : null;
            AudioRouteManager audioRouteManager2 = AudioRouteManager.instance;
            AudioRouteManager.refreshRoute();
        }
    }

    @Override // android.bluetooth.BluetoothProfile.ServiceListener
    public final void onServiceDisconnected(int i) {
        if (i == 2) {
            // Cleared before refreshRoute, so the refresh no longer sees the disconnected proxy.
            AudioRouteManager.a2dpProfile = null;
            AudioRouteManager audioRouteManager = AudioRouteManager.instance;
            AudioRouteManager.refreshRoute();
        }
    }
}

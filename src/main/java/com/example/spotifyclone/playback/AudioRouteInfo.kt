/*
 * Holds one audio output route's device name, route type, codec label, hi-res flag and badge text.
 */
package com.example.spotifyclone.playback

data class AudioRouteInfo(
    val deviceName: String,
    val routeType: AudioRouteType,
    val codecLabel: String,
    val isHiResCapable: Boolean,
    val badge: String
)

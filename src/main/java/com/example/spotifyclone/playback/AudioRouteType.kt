package com.example.spotifyclone.playback

/** Kind of audio output [AudioRouteManager] finds, in the order it looks for them. */
enum class AudioRouteType {
    USB_DAC,
    WIRED_HEADPHONES,
    BLUETOOTH,
    BUILTIN_SPEAKER,
}

/**
 * [AudioRouteInfo] under the names [AudioRouteManager] uses: the status text is the codec label,
 * the codec details are the badge. Its parameters come in another order than the constructor's,
 * so the two do not clash; the callers name every argument.
 */
fun AudioRouteInfo(
    displayName: String,
    statusText: String,
    codecDetails: String,
    type: AudioRouteType,
    isHiRes: Boolean,
): AudioRouteInfo = AudioRouteInfo(
    deviceName = displayName,
    routeType = type,
    codecLabel = statusText,
    isHiResCapable = isHiRes,
    badge = codecDetails,
)

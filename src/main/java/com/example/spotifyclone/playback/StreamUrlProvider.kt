package com.example.spotifyclone.playback

/**
 * The streaming quality the user picks in the audio settings: the dialog lists [label] and
 * [description], the settings card shows [codec] and [bitrateKbps] of the current one.
 */
enum class StreamUrlProvider(
    val label: String,
    val description: String,
    @JvmField val codec: String,
    @JvmField val bitrateKbps: Int,
) {
    NORMAL("Normale", "AAC · 128 kbps, meno dati", "AAC", 128),
    HIGH("Alta", "AAC · 256 kbps", "AAC", 256),
    LOSSLESS("Lossless", "FLAC · 1411 kbps, solo Wi-Fi consigliato", "FLAC", 1411),
}

/** The name the playback settings screen gives the same quality list. */
typealias StreamingQuality = StreamUrlProvider

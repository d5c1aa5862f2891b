package com.example.spotifyclone.playback

/** Loudness the normaliser aims at, in LUFS; the audio settings list each with its label. */
enum class LoudnessTarget(val label: String, val description: String, val lufs: Float) {
    AES_TD1008("AES TD1008", "-18 LUFS, raccomandazione AES per lo streaming", -18f),
    STREAMING("Streaming", "-14 LUFS, più forte", -14f),
    EBU_R128("EBU R128", "-23 LUFS, standard broadcast", -23f),
}

/** Which ReplayGain value the normaliser prefers: the album's or the track's. */
enum class LoudnessMode {
    ALBUM,
    TRACK,
}

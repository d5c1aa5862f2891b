package com.example.spotifyclone.playback

/** The loudness panel's name for the normaliser's state (enabled, target): [LoudnessState]. */
typealias NormalizationSettings = LoudnessState

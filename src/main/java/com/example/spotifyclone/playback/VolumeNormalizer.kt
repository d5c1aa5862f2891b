package com.example.spotifyclone.playback

/** The volume-normalisation switch of the controls: the loudness controller ([LoudnessController.setEnabled]). */
typealias VolumeNormalizer = LoudnessController

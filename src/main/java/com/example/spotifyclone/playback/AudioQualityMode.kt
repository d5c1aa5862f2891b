package com.example.spotifyclone.playback

/** Audio quality the playback view model asks for; AUTO leaves it to the stream's policy. */
enum class AudioQualityMode {
    AUTO,
}

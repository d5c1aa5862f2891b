package app.audio

/** Quality of the audio the shared player outputs; it plays the stream as decoded. */
enum class AudioQuality {
    ORIGINAL,
}

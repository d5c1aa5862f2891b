package app.audio

/** Quality of the audio the shared player outputs; it plays the stream as decoded. */
enum class AudioQuality {
    ORIGINAL,
}

/**
 * The quality part of the smart cache's key for streams played at this quality: the original
 * output plays the lossless stream (as the player's media items are keyed). [bitrate] 0 means
 * the stream's own.
 */
fun AudioQuality.cacheKey(context: android.content.Context, bitrate: Long): String = when (this) {
    AudioQuality.ORIGINAL -> "lossless"
}

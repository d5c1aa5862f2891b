/*
 * Wraps the audio stream list, which may be null as well as empty.
 */
package com.example.spotifyclone.network

data class PipedStreamsResponse(
    val audioStreams: List<PipedAudioStream>?
)

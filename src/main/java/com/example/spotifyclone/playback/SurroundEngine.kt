package com.example.spotifyclone.playback

/**
 * The audio session the playback service's player renders into, as controllers ask for it:
 * [MusicPlaybackService] answers [MusicPlaybackService.COMMAND_GET_AUDIO_SESSION_ID] with the id
 * under [KEY_AUDIO_SESSION_ID], which [AudioSessionController] reads.
 */
object SurroundEngine {
    const val KEY_AUDIO_SESSION_ID = "audio_session_id"
}

package com.example.spotifyclone.playback

/**
 * The name [AudioSessionController] gives the playback service whose custom command answers the
 * audio session id (under [MusicPlaybackService.KEY_AUDIO_SESSION_ID]).
 */
typealias SurroundEngine = MusicPlaybackService

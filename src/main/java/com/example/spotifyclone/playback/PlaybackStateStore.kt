package com.example.spotifyclone.playback

import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The playback state a view model starts from: nothing loaded (Player.STATE_IDLE). */
object PlaybackStateStore {
    val state: StateFlow<Int> = MutableStateFlow(Player.STATE_IDLE).asStateFlow()
}

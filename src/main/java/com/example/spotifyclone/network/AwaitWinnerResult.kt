/*
 * Waits for the winning source, with the same receiveCatching behaviour as awaitWinnerChannel.
 */
package com.example.spotifyclone.network

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult

internal suspend fun awaitWinnerResult(winnerChannel: Channel<ResolvedAudioSource>): ChannelResult<ResolvedAudioSource> =
    winnerChannel.receiveCatching()

/*
 * Waits for the race winner; a closed channel gives a failed result, not an exception.
 */
package com.example.spotifyclone.network

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult

internal suspend fun awaitWinnerChannel(winnerChannel: Channel<ResolvedAudioSource>): ChannelResult<ResolvedAudioSource> =
    winnerChannel.receiveCatching()

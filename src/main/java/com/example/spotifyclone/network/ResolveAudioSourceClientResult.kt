/*
 * Delegates the client stream lookup for a track to StreamLookupHelper and passes on its nullable
 * result.
 */
package com.example.spotifyclone.network

import com.example.spotifyclone.model.Track
import com.example.spotifyclone.playback.ClientStreamResult
import com.example.spotifyclone.playback.StreamLookupHelper

internal suspend fun resolveAudioSourceClientResult(track: Track): ClientStreamResult? =
    StreamLookupHelper.lookupClientStream(track)

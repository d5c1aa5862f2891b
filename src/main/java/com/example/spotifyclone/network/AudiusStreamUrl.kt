/*
 * Looks up an Audius stream URL from the track's artist and title.
 */
package com.example.spotifyclone.network

import com.example.spotifyclone.model.Track

internal suspend fun audiusStreamUrl(track: Track): String? = NetworkClient.fetchAudiusAudioStream(track.artist, track.title)

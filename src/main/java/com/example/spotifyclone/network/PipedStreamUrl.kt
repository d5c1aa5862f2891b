package com.example.spotifyclone.network

/**
 * Searches by the free-text query, unlike the Audius lookup, which uses track fields.
 */
internal suspend fun pipedStreamUrl(query: String): String? = NetworkClient.fetchPipedAudioStream(query)

/*
 * Carries several player events together as one list in a single request.
 */
package com.example.spotifyclone.network

data class PlayerBatchEventsRequest(val events: List<PlayerEventItem>)

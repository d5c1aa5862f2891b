/*
 * Batch result, with defaults of success true and a count of zero.
 */
package com.example.spotifyclone.network

data class PlayerBatchEventsResponse(val success: Boolean = true, val count: Int = 0)

/*
 * Wraps the search results, and the list itself may be null.
 */
package com.example.spotifyclone.network

data class PipedSearchResponse(
    val items: List<PipedSearchItem>?
)

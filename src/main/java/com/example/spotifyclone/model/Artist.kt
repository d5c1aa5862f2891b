/*
 * Artist record; every field has a default, so it can be built without arguments.
 */
package com.example.spotifyclone.model

data class Artist(
    val id: String = "",
    val name: String = "",
    val imageUrl: String = "",
    val monthlyListeners: String = "",
    val fanCount: Int = 0
)

/*
 * Holds one artist record: a required id and name, with picture URLs in several sizes and a fan
 * count optional and defaulting to null.
 */
package com.example.spotifyclone.network

data class DeezerArtistData(
    val id: Long,
    val name: String,
    val picture: String? = null,
    val picture_small: String? = null,
    val picture_medium: String? = null,
    val picture_big: String? = null,
    val picture_xl: String? = null,
    val nb_fan: Int? = null
)

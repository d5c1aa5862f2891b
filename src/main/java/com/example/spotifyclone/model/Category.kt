/*
 * Category record; every field has a default, and colorHex is held as a Long.
 */
package com.example.spotifyclone.model

data class Category(
    val id: String = "",
    val title: String = "",
    val colorHex: Long = 0L,
    val coverUrl: String = ""
)

/*
 * One search result, with a nullable link, title and uploader.
 */
package com.example.spotifyclone.network

data class PipedSearchItem(
    val url: String?,
    val title: String?,
    val uploaderName: String?
)

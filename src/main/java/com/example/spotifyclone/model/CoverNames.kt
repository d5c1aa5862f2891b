@file:JvmName("CoverNames")

package com.example.spotifyclone.model

// The cover getters of Models.kt under the names their decompiled callers use (getX(receiver)).

fun getDisplayCoverUrl(track: Track): String = track.displayCoverUrl

fun getDisplayCoverUrl(playlist: Playlist): String = playlist.displayCoverUrl

fun getHighResCoverUrl(track: Track): String = track.highResCoverUrl

@JvmName("highResCoverUrlOf")
fun Track.getHighResCoverUrl(): String = highResCoverUrl

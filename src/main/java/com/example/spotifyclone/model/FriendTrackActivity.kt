package com.example.spotifyclone.model

import com.google.gson.annotations.SerializedName

/** The most recent track a friend played (sent as `last_track`). */
data class FriendTrackActivity(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("artist") val artist: String = "",
    @SerializedName("albumArtUrl") val albumArtUrl: String = "",
    @SerializedName("timestamp") val timestamp: Double = 0.0,
)

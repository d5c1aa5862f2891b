package com.example.spotifyclone.network

import org.json.JSONObject

/**
 * A Deezer artist as `artist/{id}` and `artist/{id}/related` describe it. Missing fields read as
 * 0 or null, so an object without an id gives id 0.
 */
data class DeezerArtistSummary(
    val id: Long,
    val name: String,
    val pictureMedium: String? = null,
    val pictureBig: String? = null,
    val pictureXl: String? = null,
    val nbFan: Long? = null
) {
    companion object {
        fun fromJson(obj: JSONObject): DeezerArtistSummary = DeezerArtistSummary(
            id = obj.optLong("id", 0L),
            name = obj.optString("name", ""),
            pictureMedium = obj.optString("picture_medium", "").ifBlank { null },
            pictureBig = obj.optString("picture_big", "").ifBlank { null },
            pictureXl = obj.optString("picture_xl", "").ifBlank { null },
            nbFan = if (obj.has("nb_fan")) obj.optLong("nb_fan") else null
        )
    }
}

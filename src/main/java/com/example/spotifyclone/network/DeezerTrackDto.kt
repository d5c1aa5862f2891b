package com.example.spotifyclone.network

import com.example.spotifyclone.model.Track
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class DeezerTrackDto(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String? = null,
    @SerializedName("title_short") val titleShort: String? = null,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("preview") val preview: String? = null,
    @SerializedName("artist") val artist: DeezerArtistRefDto? = null,
    @SerializedName("album") val album: DeezerAlbumRefDto? = null
) {
    fun toDomainTrack(): Track {
        // Null or blank names fall back to fixed placeholder text, so the Track never carries an
        // empty artist or album.
        val artistName = artist?.name?.takeIf { it.isNotBlank() } ?: "Artista sconosciuto"
        val albumName = album?.title?.takeIf { it.isNotBlank() } ?: "Album"

        // Takes the first non-blank image, trying album covers from largest to smallest before
        // artist pictures; with none present, coverUrl is the empty string.
        val cover = album?.coverXl?.takeIf { it.isNotBlank() }
            ?: album?.coverBig?.takeIf { it.isNotBlank() }
            ?: album?.coverMedium?.takeIf { it.isNotBlank() }
            ?: artist?.pictureBig?.takeIf { it.isNotBlank() }
            ?: artist?.pictureMedium?.takeIf { it.isNotBlank() }
            ?: ""

        // Ids get a dz_ prefix, so 3135556 becomes dz_3135556. Album and artist ids of 0 or below
        // become null, including the 0 that fromJson uses for a missing id.
        return Track(
            id = "dz_$id",
            title = (titleShort ?: title)?.takeIf { it.isNotBlank() } ?: "Brano sconosciuto",
            artist = artistName,
            album = albumName,
            coverUrl = cover,
            durationSeconds = duration,
            previewUrl = preview?.takeIf { it.isNotBlank() },
            albumId = album?.id?.takeIf { it > 0 }?.toString(),
            artistId = artist?.id?.takeIf { it > 0 }?.toString()
        )
    }

    companion object {
        /**
         * Reads each field with opt accessors, so absent keys give defaults (id 0, duration 0,
         * empty title) rather than exceptions; a missing artist or album object leaves that
         * reference null.
         */
        fun fromJson(json: JSONObject): DeezerTrackDto {
            val artistJson = json.optJSONObject("artist")
            val albumJson = json.optJSONObject("album")

            return DeezerTrackDto(
                id = json.optLong("id", 0),
                title = json.optString("title", ""),
                titleShort = json.optString("title_short", "").takeIf { it.isNotBlank() },
                duration = json.optInt("duration", 0),
                preview = json.optString("preview", "").takeIf { it.isNotBlank() },
                artist = artistJson?.let {
                    DeezerArtistRefDto(
                        id = it.optLong("id", 0),
                        name = it.optString("name", ""),
                        pictureMedium = it.optString("picture_medium", "").takeIf { image -> image.isNotBlank() },
                        pictureBig = it.optString("picture_big", "").takeIf { image -> image.isNotBlank() },
                        pictureXl = it.optString("picture_xl", "").takeIf { image -> image.isNotBlank() }
                    )
                },
                album = albumJson?.let {
                    DeezerAlbumRefDto(
                        id = it.optLong("id", 0),
                        title = it.optString("title", ""),
                        coverMedium = it.optString("cover_medium", "").takeIf { image -> image.isNotBlank() },
                        coverBig = it.optString("cover_big", "").takeIf { image -> image.isNotBlank() },
                        coverXl = it.optString("cover_xl", "").takeIf { image -> image.isNotBlank() }
                    )
                }
            )
        }
    }
}

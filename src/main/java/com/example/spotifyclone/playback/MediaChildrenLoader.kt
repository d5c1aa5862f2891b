/*
 * Answers a media-library browse request by building the child MediaItems for one parent id.
 * load() chooses a branch from the id. A fixed root id returns four category entries, and the
 * category ids read favorites, playlists, daily mixes or recent tracks from the database. Ids
 * carrying a "playlist_" or "daily_mix_" prefix list the tracks of a single entry. The ids given
 * to playlist and mix items in the category branches are the same prefixed ids the later branches
 * parse, so both sides must change together.
 */
package com.example.spotifyclone.playback

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import com.example.spotifyclone.data.SonoraDatabase
import com.google.common.collect.ImmutableList
import app.storage.secure.JsonCodec
import mapping.toMediaItem

/**
 * Holds one browse request: the service serves as the database context, mediaId is the parent to
 * expand, and params is echoed back unchanged in every result.
 */
internal class MediaChildrenLoader(
    private val service: MusicPlaybackService,
    private val mediaId: String,
    private val params: MediaLibraryService.LibraryParams?,
) {
    /**
     * Unknown ids, a missing playlist and a missing mix all produce an empty item list rather than
     * an error result.
     */
    suspend fun load(): LibraryResult<ImmutableList<MediaItem>> {
        val db = SonoraDatabase.getInstance(service)

        // Exact ids are matched before the prefix checks, so an id such as "[PLAYLISTS]" never
        // reaches the else branch.
        return when (mediaId) {
            "[SONORA_ROOT]" -> {
                // Root categories
                val items =
                    listOf(
                        MediaItem.Builder().setMediaId("[FAVORITES]").setMediaMetadata(MediaMetadata.Builder().setTitle("Brani Preferiti").setSubtitle("I tuoi brani con il cuoricino").apply { setIsBrowsable(true); setIsPlayable(true); setMediaType(13) }.build()).build(),
                        MediaItem.Builder().setMediaId("[PLAYLISTS]").setMediaMetadata(MediaMetadata.Builder().setTitle("Playlist").setSubtitle("Le tue raccolte personali").apply { setIsBrowsable(true); setIsPlayable(false); setMediaType(24) }.build()).build(),
                        MediaItem.Builder().setMediaId("[DAILY_MIX]").setMediaMetadata(MediaMetadata.Builder().setTitle("Daily Mix").setSubtitle("Mix quotidiani personalizzati").apply { setIsBrowsable(true); setIsPlayable(false); setMediaType(21) }.build()).build(),
                        MediaItem.Builder().setMediaId("[RECENT]").setMediaMetadata(MediaMetadata.Builder().setTitle("Ascoltati di recente").setSubtitle("Cronologia dei tuoi ascolti").apply { setIsBrowsable(true); setIsPlayable(true); setMediaType(13) }.build()).build(),
                    )
                // Favorites and recent are flagged playable as well as browsable, while the
                // playlists and daily mix categories are only browsable.
                LibraryResult.ofItemList(ImmutableList.copyOf(items), params)
            }

            "[FAVORITES]" -> {
                // Lists every row that getAllTracks returns, in the order the DAO gives, with no
                // filtering here.
                val favorites = db.trackDao().getAllTracks()
                LibraryResult.ofItemList(ImmutableList.copyOf(favorites.map { it.toMediaItem() }), params)
            }

            "[PLAYLISTS]" -> {
                val playlists = db.playlistDao().getAllPlaylists()
                val items =
                    playlists.map { playlist ->
                        val id = "playlist_${playlist.id}"
                        val builder =
                            MediaMetadata
                                .Builder()
                                .setTitle(playlist.title)
                                .setSubtitle("${playlist.trackCount} brani")
                                .apply {
                                    // A blank cover URL is skipped, so such items get no artwork
                                    // URI.
                                    if (playlist.coverUrl.isNotBlank()) {
                                        setArtworkUri(Uri.parse(playlist.coverUrl))
                                    }
                                    setIsBrowsable(true)
                                    setIsPlayable(true)
                                    setMediaType(13)
                                }
                        MediaItem.Builder().setMediaId(id).setMediaMetadata(builder.build()).build()
                    }
                LibraryResult.ofItemList(ImmutableList.copyOf(items), params)
            }

            "[DAILY_MIX]" -> {
                // Daily mixes are read through the artist DAO, and each gets the "daily_mix_"
                // prefix that the branch below removes.
                val mixes = db.artistDao().getAllDailyMixes()
                val items =
                    mixes.map { mix ->
                        val id = "daily_mix_${mix.id}"
                        val builder =
                            MediaMetadata
                                .Builder()
                                .setTitle(mix.title)
                                .setSubtitle(mix.description)
                                .apply {
                                    if (mix.coverUrl.isNotBlank()) {
                                        setArtworkUri(Uri.parse(mix.coverUrl))
                                    }
                                    setIsBrowsable(true)
                                    setIsPlayable(true)
                                    setMediaType(13)
                                }
                        MediaItem.Builder().setMediaId(id).setMediaMetadata(builder.build()).build()
                    }
                LibraryResult.ofItemList(ImmutableList.copyOf(items), params)
            }

            "[RECENT]" -> {
                // The limit of 30 is passed straight to the DAO, and the rows are mapped in the
                // order it returns them.
                val tracks = db.recentlyPlayedDao().getRecentlyPlayed(limit = 30)
                LibraryResult.ofItemList(ImmutableList.copyOf(tracks.map { it.toMediaItem() }), params)
            }

            else -> {
                when {
                    // Neither prefix begins with the other, so the order of these two checks does
                    // not change which branch matches.
                    mediaId.startsWith("playlist_") -> {
                        val playlistId = mediaId.removePrefix("playlist_")
                        val playlistWithTracks =
                            db
                                .playlistDao()
                                .getPlaylistWithTracks(
                                    playlistId,
                                )
                        val tracks =
                            playlistWithTracks
                                ?.let { pl ->
                                    val byId = pl.tracks.associateBy { it.id }
                                    pl.crossRefs
                                        .sortedBy { it.position }
                                        .mapNotNull { ref -> byId[ref.trackId] }
                                }
                                ?: emptyList()
                        LibraryResult.ofItemList(ImmutableList.copyOf(tracks.map { it.toMediaItem() }), params)
                    }

                    mediaId.startsWith("daily_mix_") -> {
                        val id = mediaId.removePrefix("daily_mix_")
                        val mixes = db.artistDao().getAllDailyMixes()
                        // All mixes are loaded and searched linearly for the first one whose id
                        // equals the suffix left after removing the prefix.
                        val mix = mixes.firstOrNull { it.id == id }
                        // The matching mix is converted with JsonCodec.instance, and the tracks of
                        // the resulting playlist become the children; no match gives an empty
                        // list.
                        val playlist = mix?.toDomainPlaylist(JsonCodec.instance)
                        val tracks = playlist?.tracks ?: emptyList()
                        LibraryResult.ofItemList(ImmutableList.copyOf(tracks.map { it.toMediaItem() }), params)
                    }

                    else -> {
                        // Ids matching no known form fall through to an empty list that still
                        // carries the caller's params.
                        LibraryResult.ofItemList(ImmutableList.of(), params)
                    }
                }
            }
        }
    }
}

/*
 * Builds three "Daily Mix" playlists from the user's playlists, recent and liked tracks, top
 * artists and chart tracks. DraleNexBuilder scores each candidate artist from stored affinity data
 * and local counts, ranks them, and deals the ranked groups across three mixes. It then fills each
 * mix with up to 25 tracks from a fixed series of sources. One pair of seen-track sets is shared
 * by all three fills, so a track taken by an earlier mix is skipped by later ones.
 * EqualizerProcessor supplies the database and Deezer lookups, and generateDailyMixes runs the
 * builder inside a coroutine scope.
 */
package dralenex

import android.util.Log
import app.artist.ArtistViewModel
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.DeezerApiService
import kotlinx.coroutines.CoroutineScope
import android.content.Context
import app.data.queries.PlaybackHistoryDao
import com.example.spotifyclone.data.SonoraDatabase
import kotlinx.coroutines.coroutineScope

/**
 * The inputs are held for one build; the builder keeps no state between calls, because each build
 * creates its own dedup sets.
 */
class DraleNexBuilder(
    private val provider: MixDataSource,
    private val playlists: List<Playlist>,
    private val recentTracks: List<Track>,
    private val likedTracks: List<Track>,
    private val topArtists: List<Artist>,
    private val chartTracks: List<Track>
) {
    /**
     * Written as an extension on CoroutineScope, so a caller must supply a scope receiver, as
     * generateDailyMixes does with with(...).
     */
    suspend fun CoroutineScope.build(): List<Playlist> {
        val dao = provider.databaseProvider()
        
        // Extract all tracks from playlists
        val playlistTracks = playlists.flatMap { it.tracks }
        // Tracks are deduplicated by id, or by "title_artist" when the id is blank, so id-less
        // tracks with the same title and artist collapse into one.
        val allTracks = (playlistTracks + recentTracks + likedTracks)
            .filter { it.artist.isNotBlank() && !it.artist.equals("Artista sconosciuto", ignoreCase = true) }
            .distinctBy { it.id.ifBlank { "${it.title}_${it.artist}" } }

        // Map by artist to compute baseline affinity scores
        val artistMap = allTracks.groupBy { it.artist.lowercase().trim() }

        // Fetch all top affinity artist names from local database to include them as candidates
        val topAffinityNames = try {
            // A failing query is logged and treated as no affinity artists, so mix building goes
            // on with local and global candidates only.
            dao.getTopLikedArtistNames()
        } catch (e: Exception) {
            Log.w("DraleNexCoordinator", "Error fetching top affinity artists: ${e.message}")
            emptyList()
        }

        // Candidate artists pool: Top Played local, top global artists, and top affinity artists.
        var artistCandidates = (artistMap.keys.toList() + topArtists.map { it.name } + topAffinityNames)
            .filter { it.isNotBlank() && !it.equals("Artista sconosciuto", ignoreCase = true) }
            .distinctBy { it.lowercase().trim() }

        // Only when every source gives no usable artist name does the builder switch to the
        // default artists; the same flag later turns on chart and default fallbacks.
        val useDefaults = artistCandidates.isEmpty()
        if (useDefaults) {
            artistCandidates = ArtistViewModel.defaultArtists.map { it.name }
        }

        // One timestamp is read for the whole ranking, so every artist's recency decay is measured
        // against the same moment.
        val currentTimeMillis = System.currentTimeMillis()

        // Compute scores for each artist candidate based on ArtistAffinityEntity weights directly from the DB
        val rankedArtists = artistCandidates.map { name ->
            val artistKey = name.lowercase().trim()
            // A lookup that throws gives null here, and every affinity-derived value below then
            // falls back to local counts or zero.
            val affinity = try {
                dao.getArtistAffinityByKey(artistKey)
            } catch (e: Exception) {
                null
            }

            val isTopGlobal = topArtists.any { it.name.equals(name, ignoreCase = true) }
            val ourTracks = recentTracks.filter { it.artist.equals(name, ignoreCase = true) }
            val likedTracksFromArtist = likedTracks.filter { it.artist.equals(name, ignoreCase = true) }
            val playlistTracksFromArtist = artistMap[artistKey] ?: emptyList()

            // Without stored affinity, play count is estimated from how many playlist and liked
            // tracks belong to the artist.
            val playCount = affinity?.playCount ?: (playlistTracksFromArtist.size + likedTracksFromArtist.size)
            val completionCount = affinity?.let { (it.playCount - it.skipCount).coerceAtLeast(0) } ?: 0
            val skipCount = affinity?.skipCount ?: 0
            val affinityScore = affinity?.score ?: 0f
            val lastPlayedAt = affinity?.lastPlayedAt ?: 0L

            val likeCount = likedTracksFromArtist.size
            val recentPlayCount = playlistTracksFromArtist.size + ourTracks.size

            val affinityScoreNormalized = affinityScore.coerceIn(-10f, 10f)
            // Completions weigh 2 each, plus a log-scaled play count. Example: 9 plays and 3 skips
            // give 6 completions, so 12 + ln(10)·1.5 + 1 ≈ 16.45. With no plays this term is 1.0.
            val weightedPlays = (completionCount * 2.0f) + ((kotlin.math.ln(playCount.coerceAtLeast(0).toDouble() + 1.0).toFloat() * 1.5f) + 1.0f)
            val weightedLikes = likeCount * 1.2f
            // Negative stored scores add nothing here; they can only trigger the separate
            // unpopularPenalty below.
            val weightedScore = affinityScoreNormalized.coerceAtLeast(0f)
            val weightedSkipsPenalty = skipCount.coerceAtLeast(0) * 0.5f

            var baseScore = weightedPlays + weightedLikes + weightedScore - weightedSkipsPenalty
            // Clamped so that heavy skipping cannot make the decayed base negative before the
            // boosts are added.
            if (baseScore < 0f) baseScore = 0f

            // Default decay for artists with no recorded play: 0.5, or 0.8 when the user has liked
            // at least one of their tracks.
            var recencyDecay = 0.5f
            if (lastPlayedAt > 0L) {
                val timeDiffMillis = (currentTimeMillis - lastPlayedAt).coerceAtLeast(0L)
                val daysSinceLastPlayed = (timeDiffMillis.toDouble() / (1000.0 * 60.0 * 60.0 * 24.0)).toFloat()
                // Hyperbolic decay with a 7-day scale: played just now gives 1.0, 7 days ago gives
                // 0.5, and 21 days ago gives 0.25.
                recencyDecay = 1.0f / (1.0f + daysSinceLastPlayed / 7.0f)
            } else if (likeCount > 0) {
                recencyDecay = 0.8f 
            }

            val topGlobalBoost = if (isTopGlobal) 3.5f else 0f
            val localHistoryBoost = recentPlayCount.coerceAtLeast(0) * 2.0f
            // Applies whenever the clamped stored score is below -2, independent of the zero floor
            // in weightedScore.
            val unpopularPenalty = if (affinityScoreNormalized < -2.0f) 1.5f else 0f

            // Example: a base of 16.45 at 7 days gives 8.23, plus 3.5 if the artist is a top
            // global one, plus 2 per recent or playlist track.
            val finalScore = (baseScore * recencyDecay) + topGlobalBoost + localHistoryBoost - unpopularPenalty

            val artistSourceTracks = (ourTracks + playlistTracksFromArtist).distinctBy { it.id }

            // Score is floored at 0.1, so every candidate stays in the ranking even after
            // penalties; groups are then sorted highest first.
            TrackGroup(
                name = name,
                score = finalScore.coerceAtLeast(0.1f),
                isTopGlobal = isTopGlobal,
                tracks = artistSourceTracks
            )
        }.sortedByDescending { it.score }

        // These sets are shared by all three collectTracks calls, so mix 1 gets first pick and
        // later mixes never repeat its tracks.
        val usedIds = mutableSetOf<String>()
        val usedKeys = mutableSetOf<String>()

        // Distribution logic for interleaving artists across the three Daily Mixes
        val mix1ArtistGroups = mutableListOf<TrackGroup>()
        val mix2ArtistGroups = mutableListOf<TrackGroup>()
        val mix3ArtistGroups = mutableListOf<TrackGroup>()

        // Round-robin deal by rank. With 5 artists, mix 1 gets ranks 0 and 3, mix 2 gets 1 and 4,
        // and mix 3 gets 2. With 2 artists, mix 3 takes both; with 1, all mixes share it.
        if (rankedArtists.size >= 3) {
            rankedArtists.forEachIndexed { index, group ->
                when (index % 3) {
                    0 -> mix1ArtistGroups.add(group)
                    1 -> mix2ArtistGroups.add(group)
                    2 -> mix3ArtistGroups.add(group)
                }
            }
        } else if (rankedArtists.size == 2) {
            mix1ArtistGroups.add(rankedArtists[0])
            mix2ArtistGroups.add(rankedArtists[1])
            mix3ArtistGroups.addAll(rankedArtists)
        } else if (rankedArtists.isNotEmpty()) {
            mix1ArtistGroups.add(rankedArtists[0])
            mix2ArtistGroups.add(rankedArtists[0])
            mix3ArtistGroups.add(rankedArtists[0])
        }

        // Collect tracks for Daily Mix 1: Fills up to 25 tracks using ranked group 1
        val mix1Tracks = collectTracks(provider, topArtists, rankedArtists, chartTracks, useDefaults, usedIds, usedKeys, mix1ArtistGroups, searchEnabled = true, discoverEnabled = useDefaults)

        // Collect for Daily Mix 2
        val mix2Tracks = collectTracks(provider, topArtists, rankedArtists, chartTracks, useDefaults, usedIds, usedKeys, mix2ArtistGroups, searchEnabled = true, discoverEnabled = useDefaults)

        // Collect for Daily Mix 3
        val mix3Tracks = collectTracks(provider, topArtists, rankedArtists, chartTracks, useDefaults, usedIds, usedKeys, mix3ArtistGroups, searchEnabled = true, discoverEnabled = useDefaults)

        // Build playlist representations
        val mix1 = buildPlaylist(
            id = "daily_mix_1",
            name = "Daily Mix 1",
            description = "I tuoi brani e artisti preferiti sempre aggiornati",
            fallbackCover = "https://images.unsplash.com/photo-1514525253161-7a46d19cd819?w=800&q=90",
            tracks = mix1Tracks
        )

        val mix2 = buildPlaylist(
            id = "daily_mix_2",
            name = "Daily Mix 2",
            description = "Il mix perfetto tra i tuoi preferiti e nuove scoperte",
            fallbackCover = "https://images.unsplash.com/photo-1493225457124-a3eb161ffa5f?w=800&q=90",
            tracks = mix2Tracks
        )

        val mix3 = buildPlaylist(
            id = "daily_mix_3",
            name = "Daily Mix 3",
            description = "Vibes & scoperte musicali personalizzate",
            fallbackCover = "https://images.unsplash.com/photo-1459749411175-04bf5292ceea?w=800&q=90",
            tracks = mix3Tracks
        )

        return listOf(mix1, mix2, mix3)
    }

    /**
     * Stateless helpers; all mutable state is passed in through the used and usedKeys sets.
     */
    private companion object {
        suspend fun collectTracks(
            dataSource: MixDataSource,
            artists: List<Artist>,
            ranked: List<TrackGroup>,
            chartTracks: List<Track>,
            useDefaults: Boolean,
            used: MutableSet<String>,
            usedKeys: MutableSet<String>,
            primaryGroups: List<TrackGroup>,
            searchEnabled: Boolean,
            discoverEnabled: Boolean
        ): List<Track> {
            val tracks = mutableListOf<Track>()

            // Returns true only when this add reaches 25 tracks, so callers break their inner
            // loop. Duplicates return false and the loop simply continues.
            fun tryAdd(track: Track): Boolean {
                if (!isNewTrack(used, usedKeys, track)) return false
                tracks.add(track)
                markTrackSeen(used, usedKeys, track)
                return tracks.size >= 25
            }

            // 1. First pass: Add the tracks already attached to the primary artist groups
            for (group in primaryGroups) {
                for (track in group.tracks) {
                    if (tryAdd(track)) break
                }
                // The inner break leaves only the track loop; this check stops the outer group
                // loop too.
                if (tracks.size >= 25) break
            }

            // 2. Fetch fresh catalog tracks from Deezer using the top-ranked artist groups
            if (tracks.size < 25) {
                // Catalog lookups cost network calls, so only this mix's first four groups are
                // queried.
                val candidateGroups = primaryGroups.take(4)
                for (group in candidateGroups) {
                    val resolved = dataSource.findArtistId(group.name, artists)
                    val discovered = dataSource.fetchArtistTracks(group.name, resolved)
                    for (track in discovered) {
                        if (tryAdd(track)) break
                    }
                    if (tracks.size >= 25) break
                }
            }

            // 3. Expand discovery to related artists of top-ranked groups, skipping already ranked artists
            if (tracks.size < 25 && searchEnabled) {
                // Built from all ranked artists, not just this mix's, so related-artist discovery
                // adds only artists absent from the whole ranking.
                val topGroupNames = ranked.map { it.name.lowercase().trim() }.toSet()
                val discoverGroups = primaryGroups.take(2)
                for (group in discoverGroups) {
                    val resolved = dataSource.findArtistId(group.name, artists)
                    // Related artists need a positive resolved id; names that cannot be resolved
                    // skip this step.
                    if (resolved != null && resolved > 0L) {
                        val related = dataSource.fetchRelatedArtists(resolved)
                        for (candidate in related) {
                            val key = candidate.name.lowercase().trim()
                            if (topGroupNames.contains(key)) continue
                            val discovered = dataSource.fetchArtistTracks(candidate.name, candidate.id)
                            for (track in discovered) {
                                if (tryAdd(track)) break
                            }
                            if (tracks.size >= 25) break
                        }
                    }
                    if (tracks.size >= 25) break
                }
            }

            // 4. If fewer than 12 tracks, top them off with chart tracks
            if (tracks.size < 12 && discoverEnabled) {
                val candidates = if (chartTracks.isNotEmpty()) {
                    chartTracks
                } else {
                    // When no chart tracks were passed in, a fixed Deezer playlist is tried first,
                    // then the first 50 top chart tracks.
                    val official = DeezerApiService.getPlaylistDetails("1116187241")?.tracks ?: emptyList()
                    if (official.isNotEmpty()) {
                        official
                    } else {
                        DeezerApiService.getTopChartTracks(0, 50)
                    }
                }
                for (track in candidates) {
                    if (tryAdd(track)) break
                }
            } else if (tracks.size < 12 && useDefaults) {
                // 5. Absolute fallback mode to default curated artist repertoires
                for (artist in ArtistViewModel.defaultArtists) {
                    // A default artist whose id does not parse as Long is looked up by a text
                    // search on its name instead.
                    val discovered = dataSource.fetchArtistTracks(artist.name, artist.id.toLongOrNull())
                    for (track in discovered) {
                        if (tryAdd(track)) break
                    }
                    if (tracks.size >= 25) break
                }
            }

            // tryAdd already stops at 25; take(25) caps the returned list regardless.
            return tracks.take(25)
        }

        private fun buildPlaylist(
            id: String,
            name: String,
            description: String,
            fallbackCover: String,
            tracks: List<Track>
        ): Playlist {
            // The first track's cover is used when non-blank; otherwise, including for an empty
            // mix, the fixed fallback cover is used.
            val cover = tracks.firstOrNull()?.coverUrl.orEmpty().ifBlank { fallbackCover }
            // Up to three distinct non-blank artist names in track order, for example "A, B, C".
            val artistNames = tracks.map { it.artist }
                .filter { it.isNotBlank() }
                .distinct()
                .take(3)
                .joinToString(", ")
            
            // When no artist names exist, the given description is kept.
            val mixedArtistDesc = if (artistNames.isNotBlank()) "Con $artistNames" else description

            return Playlist(
                id = id,
                title = name,
                description = mixedArtistDesc,
                coverUrl = cover,
                trackCount = tracks.size,
                tracks = tracks,
                featuredArtists = artistNames
            )
        }

        private fun isNewTrack(used: Set<String>, usedKeys: Set<String>, track: Track): Boolean {
            // Tracks with a blank id are always rejected, so they can never enter a mix.
            if (track.id.isBlank()) return false
            if (used.contains(track.id)) return false
            // The lowercase, trimmed title::artist key also rejects the same song under a
            // different id.
            val key = "${track.title.lowercase().trim()}::${track.artist.lowercase().trim()}"
            return !usedKeys.contains(key)
        }

        private fun markTrackSeen(used: MutableSet<String>, usedKeys: MutableSet<String>, track: Track) {
            // Both sets are updated together, keeping them in step with the checks in isNewTrack.
            used.add(track.id)
            val key = "${track.title.lowercase().trim()}::${track.artist.lowercase().trim()}"
            usedKeys.add(key)
        }
    }
}

/**
 * The daily mix generator (ProviderFactory case 20): the [MixDataSource] over the app's database
 * and the Deezer catalogue that [DraleNexBuilder] draws the mixes from.
 */
class EqualizerProcessor(private val context: Context) : MixDataSource {
    /**
     * A DAO is fetched from the database instance on each call; the builder requests it once per
     * build.
     */
    override fun databaseProvider(): PlaybackHistoryDao = SonoraDatabase.getInstance(context).playbackHistoryDao()

    /**
     * A case-insensitive match in the given list wins if its id parses as Long; otherwise Deezer
     * is searched by name.
     */
    override suspend fun findArtistId(name: String, artists: List<Artist>): Long? =
        artists.firstOrNull { it.name.equals(name, ignoreCase = true) }?.id?.toLongOrNull()
            ?: DeezerApiService.searchArtistId(name)

    /**
     * With an id, the artist's top tracks are used and a failed request gives an empty list;
     * without one, a text search by name is used.
     */
    override suspend fun fetchArtistTracks(name: String, artistId: Long?): List<Track> =
        if (artistId != null) DeezerApiService.getArtistTopTracks(artistId).getOrDefault(emptyList())
        else DeezerApiService.searchTracks(name)

    /**
     * A failed request gives an empty list, so discovery for that artist yields nothing.
     */
    override suspend fun fetchRelatedArtists(artistId: Long): List<Artist> =
        DeezerApiService.getRelatedArtists(artistId).getOrDefault(emptyList())

    /** The daily mixes from the user's playlists, liked and recent tracks, artists and the chart. */
    suspend fun generateDailyMixes(
        playlists: List<Playlist>,
        likedTracks: List<Track>,
        recentTracks: List<Track>,
        artists: List<Artist>,
        chartTracks: List<Track>,
    ): List<Playlist> = coroutineScope {
        // Arguments are positional: recentTracks goes before likedTracks to match the builder's
        // constructor, although this method takes liked first. with() supplies the scope that
        // build() needs as its receiver.
        with(DraleNexBuilder(this@EqualizerProcessor, playlists, recentTracks, likedTracks, artists, chartTracks)) { build() }
    }
}

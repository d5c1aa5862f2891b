package app.search

import com.example.spotifyclone.model.Album
import com.example.spotifyclone.network.DeezerApiService

/*
 * The catalogue calls the search coordinator makes on DeezerApiService beyond the service's own
 * members, written over those members: discography by artist id split into albums and singles,
 * and singles by query.
 */

/** The artist's albums (every release that is not a single); empty when the id is not numeric or the call fails. */
suspend fun DeezerApiService.getArtistAlbumsById(artistId: String): List<Album> =
    artistId.toLongOrNull()?.let { id -> getArtistAlbums(id).getOrDefault(emptyList()) }
        .orEmpty()
        .filterNot { it.recordType.equals("single", ignoreCase = true) }

/** The artist's singles; empty when the id is not numeric or the call fails. */
suspend fun DeezerApiService.getArtistSinglesById(artistId: String): List<Album> =
    artistId.toLongOrNull()?.let { id -> getArtistAlbums(id).getOrDefault(emptyList()) }
        .orEmpty()
        .filter { it.recordType.equals("single", ignoreCase = true) }

/** Singles matching [query]. */
suspend fun DeezerApiService.searchSingles(query: String): List<Album> =
    this.searchAlbums(query).filter { it.recordType.equals("single", ignoreCase = true) }

package app.search

import com.example.spotifyclone.model.Album
import com.example.spotifyclone.network.DeezerApiService

/*
 * The catalogue calls the search coordinator makes on DeezerApiService beyond the service's own
 * members, written over those members: discography by artist id split into albums and singles,
 * singles by query, and the query cleaned for the API.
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
    searchAlbums(query).filter { it.recordType.equals("single", ignoreCase = true) }

/**
 * The text of [query] as the catalogue search takes it: credits in brackets (feat., ft., prod.)
 * and a trailing " - Single" / " - EP" dropped, runs of blanks collapsed. [region] is the
 * catalogue region the query is sent for; the cleaning is the same for every region.
 */
fun DeezerApiService.cleanQueryForApi(query: String, region: String): String {
    if (query.isBlank()) return ""
    return query
        .replace("(?i)\\s*[(\\[](?:feat\\.?|ft\\.?|featuring|with|prod\\.?)[^)\\]]*[)\\]]".toRegex(), "")
        .replace("(?i)\\s*-\\s*(?:single|ep)$".toRegex(), "")
        .replace("\\s+".toRegex(), " ")
        .trim()
}

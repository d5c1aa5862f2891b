/*
 * Produces a playable stream for one track by trying candidate video ids in order: the track's own
 * id when it looks like a video id, otherwise an id cached under a lowercase title-and-artist key,
 * otherwise search results. Both the candidate titles and the title reported by the fetched player
 * info are checked against the track title with StreamLookupHelper.titlesMatch. If the primary
 * list yields nothing, searches with "Topic" and "official audio" appended supply more candidates,
 * skipping ids already listed. On success the chosen id is cached and the url, itag, bitrate and
 * elapsed time are returned. Cancellation is checked before each fetch and is rethrown, never
 * swallowed.
 */
package com.example.spotifyclone.playback

import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException

/**
 * Risolve direttamente lo stream audio di un brano.
 *
 * Tentativo primario sul videoId del brano, su quello in cache o sui
 * risultati della ricerca; fallback sulle ricerche "Topic" e
 * "official audio". I candidati sono filtrati da
 * [StreamLookupHelper.titlesMatch]. Ritorna null se il client non e'
 * abilitato, se nessun candidato fornisce un URL valido o se si verifica
 * un errore: in tutti i casi il chiamante ricade sul proxy.
 */
internal class StreamResolveCoroutine(
    private val track: Track,
) : suspend (CoroutineScope) -> ClientStreamResult? {
    @Suppress("CognitiveComplexMethod", "LongMethod", "ReturnCount")
    override suspend fun invoke(scope: CoroutineScope): ClientStreamResult? {
        // A disabled client returns null before the clock starts, so nothing is timed or logged.
        if (!StreamLookupHelper.isEnabled()) return null

        val startedAt = System.currentTimeMillis()
        try {
            val candidates = mutableListOf<SearchCandidate>()
            val id = track.id.trim()
            // Testo di ricerca originale; la chiave di cache e' la sua versione minuscola
            val searchText = "${track.title} ${track.artist}".trim()
            // For title "Song" and artist "Band" the search text is "Song Band" and the key is
            // "song band"; when both are blank the key is null, which later skips every search and
            // the cache write.
            val cacheKey = searchText.takeIf { it.isNotBlank() }?.lowercase()
            val isId = StreamLookupHelper.isVideoId(id)

            // An id that passes isVideoId becomes the only primary candidate, and the cache is not
            // consulted.
            if (isId) {
                candidates += SearchCandidate(id, track.title, track.artist)
            } else if (cacheKey != null) {
                val cached = StreamLookupHelper.resolveVideoId(cacheKey)
                if (cached != null) candidates += SearchCandidate(cached, track.title, track.artist)
            }

            // Search runs only when neither the id nor the cache produced a candidate; the second
            // call, with false, runs only if the first returns nothing.
            if (candidates.isEmpty() && cacheKey != null) {
                candidates += StreamLookupHelper.searchCandidates(searchText, true, 5)
                if (candidates.isEmpty()) {
                    candidates += StreamLookupHelper.searchCandidates(searchText, false, 5)
                }
            }

            // Candidates without a title pass; the others must match the track title.
            val momentoFiltered =
                candidates.filter { candidate ->
                    val candidateTitle = candidate.title
                    candidateTitle == null || StreamLookupHelper.titlesMatch(track.title, candidateTitle)
                }
            if (momentoFiltered.isEmpty() && candidates.isNotEmpty()) {
                AppLogger.log(
                    "client_stream",
                    "Tutti i candidati primari scartati per discrepanza di titolo con '${track.title}'",
                )
            }
            // If every candidate failed the title check, the unfiltered list is still probed,
            // leaving the player-title check below as the only filter.
            val filteredPrimary = momentoFiltered.ifEmpty { candidates }

            var resolvedVideoId: String? = null
            var resolvedInfo: StreamPlayerInfo? = null

            for (candidate in filteredPrimary) {
                val candidateTitle = candidate.title
                if (momentoFiltered.isNotEmpty() && candidateTitle != null && !StreamLookupHelper.titlesMatch(track.title, candidateTitle)) continue
                // Checked before each network fetch so a cancelled caller stops between
                // candidates; ensureActive throws CancellationException, which the catch at the
                // end rethrows.
                scope.coroutineContext.ensureActive()

                val maybeInfo = StreamLookupHelper.fetchPlayerInfo(candidate.videoId)
                if (maybeInfo != null && maybeInfo.url.isNotBlank()) {
                    val playerTitle = maybeInfo.title
                    // Even a playable stream is rejected when its player title is present and does
                    // not match, and the loop moves on to the next candidate.
                    if (playerTitle != null && !StreamLookupHelper.titlesMatch(track.title, playerTitle)) {
                        AppLogger.log(
                            "client_stream",
                            "Stream per ${candidate.videoId} scartato: titolo player ('$playerTitle') non corrisponde a '${track.title}'",
                        )
                        continue
                    }
                    resolvedVideoId = candidate.videoId
                    resolvedInfo = maybeInfo
                    break
                } else {
                    AppLogger.log(
                        "client_stream",
                        "Candidato ${candidate.videoId} per ${track.title} non riproducibile (age-restricted/cifrato/assente), provo candidato alternativo...",
                    )
                }
            }

            // The fallback runs only if nothing resolved and a search key exists; with a blank
            // title and artist the method ends with null here.
            if (resolvedInfo == null && cacheKey != null) {
                val queries =
                    listOf(
                        "${track.title} ${track.artist} Topic",
                        "${track.title} ${track.artist} official audio",
                    )

                // Built from all primary candidates, including ones skipped by the title filter,
                // so the fallback never retries an id the primary list contained.
                val attemptedVideoIds = candidates.map { it.videoId }.toSet()
                for (query in queries) {
                    // Skips the "official audio" query once the "Topic" query resolved a stream,
                    // since the inner break only leaves the candidate loop.
                    if (resolvedInfo != null) break
                    val list = StreamLookupHelper.searchCandidates(query, false, 3)
                    for (candidate in list) {
                        if (candidate.videoId in attemptedVideoIds) continue
                        val candidateTitle = candidate.title
                        if (candidateTitle != null && !StreamLookupHelper.titlesMatch(track.title, candidateTitle)) continue
                        scope.coroutineContext.ensureActive()
                        val fallbackInfo = StreamLookupHelper.fetchPlayerInfo(candidate.videoId)
                        if (fallbackInfo != null && fallbackInfo.url.isNotBlank()) {
                            val fbPlayerTitle = fallbackInfo.title
                            if (fbPlayerTitle != null && !StreamLookupHelper.titlesMatch(track.title, fbPlayerTitle)) {
                                AppLogger.log(
                                    "client_stream",
                                    "Stream fallback ${candidate.videoId} scartato: titolo player ('$fbPlayerTitle') != '${track.title}'",
                                )
                                continue
                            }
                            resolvedVideoId = candidate.videoId
                            resolvedInfo = fallbackInfo
                            break
                        }
                    }
                }
            }
            // A last cancellation check keeps a cancelled call from caching or returning a result.
            scope.coroutineContext.ensureActive()
            // System.currentTimeMillis is wall-clock time and can move backwards, so the elapsed
            // time is clamped at zero.
            val elapsedMs = (System.currentTimeMillis() - startedAt).coerceAtLeast(0L)
            val finalInfo = resolvedInfo
            val finalVideoId = resolvedVideoId

            if (finalInfo != null && finalInfo.url.isNotBlank() && finalVideoId != null) {
                if (cacheKey != null) {
                    // Only successes are cached, under the lowercase key, so a later call for the
                    // same title and artist in any letter case, whose id is not a video id, starts
                    // from this id.
                    StreamLookupHelper.cacheVideoId(cacheKey, finalVideoId)
                }
                AppLogger.log(
                    "client_stream",
                    "Risolto itag=${finalInfo.itag} (${finalInfo.bitrate / 1000} kbps) in ${elapsedMs}ms per ${track.title} (vid=$finalVideoId)",
                )
                return ClientStreamResult(
                    url = finalInfo.url,
                    itag = finalInfo.itag,
                    bitrate = finalInfo.bitrate,
                    latencyMs = elapsedMs,
                )
            } else {
                AppLogger.log(
                    "client_stream",
                    "Estrazione diretta fallita o titolo non corrispondente per ${track.title} in ${elapsedMs}ms, fallback su proxy",
                )
                return null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val elapsedMs = (System.currentTimeMillis() - startedAt).coerceAtLeast(0L)
            AppLogger.logError(
                "client_stream",
                "Errore estrazione client stream per ${track.title} in ${elapsedMs}ms: ${e.message}",
                e,
            )
            return null
        }
    }
}

package app.search

import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.RecentSearchItem
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.DeezerApiService
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(FlowPreview::class)
class SearchViewModel @JvmOverloads constructor(
    internal val scope: CoroutineScope,
    private val getBoolean: () -> Boolean,
    private val onLoadAlbums: () -> Boolean,
    private val onTrackClick: (Track) -> Unit,
    private val onArtistClick: (Artist) -> Unit,
    private val onAlbumClick: (Album) -> Unit,
    private val getRegion: () -> Boolean,
    private val onRecentsChanged: ((List<Track>) -> Unit)? = null,
    internal val onSearchResults: (String) -> Unit,
    private val onTracksLoaded: () -> Boolean,
    internal val onSelectionChanged: ((List<RecentSearchItem>) -> Unit)? = null,
    // refreshSearchResults' readers of the tracks and albums known before a search (ProviderFactory
    // case 15 hands the home feed's recommendations, StateReader 4 and 5).
    internal val localTracks: () -> List<Track> = { emptyList() },
    internal val localAlbums: () -> List<Album> = { emptyList() },
    // AlbumDetailsFetcher's saved-album check and its action on a saved album (case 15 hands
    // ViewModelAction 11 and 12).
    internal val isAlbumSaved: (Album) -> Boolean = { false },
    internal val onSavedAlbumLoaded: (Album) -> Unit = { }
) {
    internal val debounceMillis = 450L

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    internal data class CacheEntry(
        val tracks: List<Track>,
        val albums: List<Album>,
        val artists: List<Artist>,
        val cachedAt: Long
    )

    private val resultCache = ConcurrentHashMap<String, CacheEntry>()

    internal fun cacheSearchResults(cleanQuery: String) {
        /**
         * This stores whatever the flows hold right now, so it must run after the flows are set
         * for this query, including the artists derived from tracks.
         */
        resultCache[cleanQuery] = CacheEntry(
            tracks = tracksFlow.value,
            albums = albumsFlow.value,
            artists = artistsFlow.value,
            cachedAt = System.currentTimeMillis()
        )
        // Evict the oldest entry if too large
        if (resultCache.size > 30) {
            // Only one entry is removed, the one with the smallest cachedAt, so the map holds at
            // most 30 entries after each call.
            resultCache.entries.minByOrNull { it.value.cachedAt }?.let {
                resultCache.remove(it.key)
            }
        }
    }

    internal fun similarity(str1: String, str2: String): Double {
        val s1 = str1.trim().lowercase()
        val s2 = str2.trim().lowercase()
        if (s1 == s2) return 1.0
        if (s1.isEmpty() || s2.isEmpty()) return 0.0

        if (s1.contains(s2) || s2.contains(s1)) {
            // When one string contains the other, the score is the length ratio with a floor of
            // 0.5. For example, "love" in "lovely" gives 4/6 ≈ 0.667, and "a" in "abcdefghij"
            // gives 0.5.
            return kotlin.comparisons.maxOf(minOf(s1.length, s2.length).toDouble() / maxOf(s1.length, s2.length).toDouble(), 0.5)
        }

        val words1 = s1.split("\\W+".toRegex()).filter { it.isNotBlank() }.toSet()
        val words2 = s2.split("\\W+".toRegex()).filter { it.isNotBlank() }.toSet()
        
        var jaccardScore = 0.0
        if (words1.isNotEmpty() && words2.isNotEmpty()) {
            val intersection = words1.intersect(words2).size.toDouble()
            val union = (words1.toMutableSet().apply { addAll(words2) }).size.toDouble()
            // Jaccard: intersection / union
            jaccardScore = intersection / union
        }

        // Levenshtein distance (Edit Distance) for typo tolerance
        // This is O(N*M) but short enough strings for search.
        val m = s1.length
        val n = s2.length
        // This is a single-row Levenshtein table: before the inner loop runs, dp[j] holds the
        // distance for the previous row, and prev carries the diagonal value dp[i-1][j-1].
        val dp = IntArray(n + 1)
        for (i in 0..n) dp[i] = i
        for (i in 1..m) {
            var prev = dp[0]
            dp[0] = i
            for (j in 1..n) {
                // Save the old dp[j] before overwriting it, because the next column uses it as its
                // diagonal.
                val temp = dp[j]
                val cost = if (s1[i - 1] == s2[j - 1]) 0 else 1
                dp[j] = minOf(
                    dp[j - 1] + 1,      // deletion
                    dp[j] + 1,          // insertion
                    prev + cost         // substitution
                )
                prev = temp
            }
        }
        // maxOf(m, n) is never zero here, because empty strings already returned 0.0. For example,
        // "kitten" and "sitting" are 3 edits apart, giving a score of 1 - 3/7 ≈ 0.571.
        val levenshteinScore = 1.0 - (dp[n].toDouble() / maxOf(m, n).toDouble())

        // Return the better score of word overlap or character edit distance
        return maxOf(jaccardScore, levenshteinScore)
    }

    private fun findAlbum(albums: List<Album>, albumQuery: String, artistQuery: String): Album? {
        if (albums.isEmpty()) return null
        val cleanAlbumQuery = albumQuery.trim().lowercase()
        val cleanArtistQuery = artistQuery.trim().lowercase()

        // 1. Filter by Artist (substring matching)
        val matchingAlbums = albums.filter { album ->
            val albumArtist = album.artist.trim().lowercase()
            // An empty artist query is contained in every artist name, so every album matches.
            val isMatch = albumArtist.contains(cleanArtistQuery) || cleanArtistQuery.contains(albumArtist)
            if (isMatch) return@filter true
            // Check split artists if query contains multiple
            val qArtists = cleanArtistQuery.split(Pattern.compile("[,&]")).map { it.trim() }
            qArtists.any { albumArtist.contains(it) } && qArtists.isNotEmpty()
        }

        // If no album matches the artist, every album stays a candidate.
        val candidates = if (matchingAlbums.isNotEmpty()) matchingAlbums else albums

        // 2. Exact Title Match
        val exact = candidates.find { it.title.trim().equals(cleanAlbumQuery, ignoreCase = true) }
        if (exact != null) return exact

        // 3. Prefix Match
        val prefix = candidates.find { it.title.trim().lowercase().startsWith(cleanAlbumQuery) }
        if (prefix != null) return prefix

        // 4. Similarity Match
        val scored: List<Pair<Album, Double>> = candidates
            .map { it to similarity(it.title, albumQuery) }

        val threshold = 0.55
        // Containment scores can be as low as 0.5, so a substring only passes this threshold when
        // the lengths are close enough: 5/9 ≈ 0.556 passes, but 5/10 fails. Returns null when
        // nothing reaches 0.55.
        return scored.filter { pair -> pair.second >= threshold }.maxByOrNull { it.second }?.first
    }

    /** [findAlbum] under the name openAlbumForTrack picks a found album by. */
    internal fun pickAlbum(albums: List<Album>, albumQuery: String, artistQuery: String): Album? =
        findAlbum(albums, albumQuery, artistQuery)

    /** The album look-ups, under the name the loads below call. */
    @Suppress("PropertyName")
    private val AlbumCache = app.search.AlbumCache(this)

    /** Keeps [album] (with its tracks) in the album store, where [loadAlbum] finds it by its id. */
    internal fun cacheAlbum(album: Album) = AlbumCache.store(album)

    internal val queryFlow = kotlinx.coroutines.flow.MutableStateFlow("")
    val query = queryFlow.asStateFlow()
    internal val tracksFlow = kotlinx.coroutines.flow.MutableStateFlow<List<Track>>(emptyList())
    val tracks = tracksFlow.asStateFlow()
    internal val albumsFlow = kotlinx.coroutines.flow.MutableStateFlow<List<Album>>(emptyList())
    val albums = albumsFlow.asStateFlow()
    internal val artistsFlow = kotlinx.coroutines.flow.MutableStateFlow<List<Artist>>(emptyList())
    val artists = artistsFlow.asStateFlow()
    private val playlistsFlow = kotlinx.coroutines.flow.MutableStateFlow<List<Any>>(emptyList())
    val playlists = playlistsFlow.asStateFlow()
    private val selectedAlbumFlow = kotlinx.coroutines.flow.MutableStateFlow<Album?>(null)
    val selectedAlbum = selectedAlbumFlow.asStateFlow()
    internal val loadingFlow = kotlinx.coroutines.flow.MutableStateFlow(false)
    val loading = loadingFlow.asStateFlow()
    internal val errorFlow = kotlinx.coroutines.flow.MutableStateFlow(false)
    val error = errorFlow.asStateFlow()
    internal val recentSearchesFlow = kotlinx.coroutines.flow.MutableStateFlow<List<RecentSearchItem>>(emptyList())
    val recentSearches = recentSearchesFlow.asStateFlow()
    @JvmField internal val albumDetailFlow = kotlinx.coroutines.flow.MutableStateFlow<Album?>(null)
    val albumDetail = albumDetailFlow.asStateFlow()
    internal val artistDetailFlow = kotlinx.coroutines.flow.MutableStateFlow<Artist?>(null)
    val artistDetail = artistDetailFlow.asStateFlow()
    internal val artistTracksFlow = kotlinx.coroutines.flow.MutableStateFlow<List<Track>>(emptyList())
    val artistTracks = artistTracksFlow.asStateFlow()
    private val artistAlbumsFlow = kotlinx.coroutines.flow.MutableStateFlow<List<Album>>(emptyList())
    val artistAlbums = artistAlbumsFlow.asStateFlow()
    internal val artistSinglesFlow = kotlinx.coroutines.flow.MutableStateFlow<List<Album>>(emptyList())
    val artistSingles = artistSinglesFlow.asStateFlow()
    @JvmField internal val isSearchingFlow = kotlinx.coroutines.flow.MutableStateFlow(false)
    val isSearching = isSearchingFlow.asStateFlow()
    @JvmField internal val selectedTrackFlow = kotlinx.coroutines.flow.MutableStateFlow<String?>(null)
    val selectedTrack = selectedTrackFlow.asStateFlow()
    internal val searchTextFlow = kotlinx.coroutines.flow.MutableStateFlow("")

    // region search2: what the screen's view model (app.viewmodel.SearchViewModel) and the left-in search parts read
    /** The results' filter: "Tutti", every section; the search screen keeps the chip it shows selected itself. */
    val filter = kotlinx.coroutines.flow.MutableStateFlow("Tutti").asStateFlow()

    /** The results' order: as the catalogue ranks them ("Pertinenza"); nothing reorders them. */
    val sort = kotlinx.coroutines.flow.MutableStateFlow("Pertinenza").asStateFlow()

    /** The artist page's top tracks credited to other artists (features, remixes), as LoadArtistCoroutine splits them. */
    internal val artistOtherTracksFlow = kotlinx.coroutines.flow.MutableStateFlow<List<Track>>(emptyList())

    /** The album id [loadAlbum] loads now; a fetch whose id is no longer this one changes nothing. */
    internal val loadingAlbumId: String? get() = currentAlbumId

    /**
     * Stores [tracks] as the cached answer for [normalizedQuery] (delayedCacheStore), beside the
     * albums and artists already cached for it.
     */
    internal fun setCachedResponse(normalizedQuery: String, tracks: List<Track>) {
        val previous = resultCache[normalizedQuery]
        resultCache[normalizedQuery] = CacheEntry(
            tracks = tracks,
            albums = previous?.albums.orEmpty(),
            artists = previous?.artists.orEmpty(),
            cachedAt = System.currentTimeMillis()
        )
    }

    /** The cached results as refreshSearchResults reads them: [SearchCache.peek] gives a query's entry. */
    internal val searchCache = SearchCache()

    internal inner class SearchCache {
        /** The results cached for [query] (tracks, albums, artists and when they were stored); null when none are. */
        fun peek(query: String): CacheEntry? = resultCache[query]
    }
    // endregion

    // region r3c: what cacheRefreshJob (CacheRefreshJob.kt) reads
    /** The backend client of the chosen route: NetworkClient's preferred candidate (the remote one until warm-up picks). */
    internal val youtubeApi: com.example.spotifyclone.network.YTMusicApi
        get() = com.example.spotifyclone.network.NetworkClient.candidates().let { list ->
            (list.firstOrNull { it.baseUrl == com.example.spotifyclone.network.NetworkClient.preferredBaseUrl } ?: list.first()).api
        }

    /** The current search's number: the generation counter the search tasks check. */
    internal val requestId: AtomicLong get() = searchCounter

    /** The album results of a search: the albums flow. */
    internal val _youtubeAlbums get() = albumsFlow

    /** The part of a search still loading ("tracks" while the track results are awaited); null when none. */
    internal val _loadingPhase = kotlinx.coroutines.flow.MutableStateFlow<String?>(null)

    /** Publishes a backend track search's results for [query], as BackendTrackSearchTask does, while [query] is still the active one. */
    internal fun applyTracks(query: String, response: com.example.spotifyclone.network.SearchResponse) {
        val tracks = response.tracks.distinctBy { it.id }
        if (!isActiveQuery(query)) return
        tracksFlow.value = tracks
        _loadingPhase.compareAndSet("tracks", null)
        storeTrackResults(tracks, query)
        cacheSearchResults(query.trim().lowercase())
        notifyTracksLoaded(query, tracks)
    }

    /** Publishes a backend album search's results for [query]; as in AlbumSearchTask, an empty result never clears earlier albums. */
    internal fun applyAlbums(query: String, response: com.example.spotifyclone.network.SearchAlbumsResponse) {
        val albums = response.albums.distinctBy { it.id }
        if (!isSameQuery(query) || albums.isEmpty()) return
        albumsFlow.value = albums
        cacheSearchResults(query.trim().lowercase())
    }

    /** Publishes an artist search's results for [query]; as in ArtistSearchTask, an empty list still replaces earlier artists. */
    internal fun applyArtists(query: String, artists: List<Artist>) {
        if (!isSameQuery(query)) return
        artistsFlow.value = artists.distinctBy { it.id }
        cacheSearchResults(query.trim().lowercase())
    }
    // endregion

    // Track the current albumId being loaded so stale results are ignored
    private var currentAlbumId: String? = null
    fun loadAlbum(albumId: String) {
        if (albumId.isBlank()) {
            selectedTrackFlow.value = "Album non valido."
            isSearchingFlow.value = false
            return
        }
        currentAlbumId = albumId
        // Cancella il job precedente per evitare race condition
        albumJob?.cancel()
        val existing = albumDetailFlow.value
        // The current detail is cleared when nothing is shown, or when the id differs and either
        // the shown album has no tracks or the new id is neither "album_"-prefixed nor "saved". In
        // those two id cases, an album that has tracks stays visible while the new one loads.
        if (existing == null || (existing.id != albumId && (existing.tracks.isEmpty() || (!albumId.startsWith("album_") && albumId != "saved")))) {
            albumDetailFlow.value = null
        }
        selectedTrackFlow.value = null
        isSearchingFlow.value = true

        albumJob = scope.launch(Dispatchers.IO) {
            try {
                val fetched = AlbumCache.getOrFetchNow(albumId, DeezerApiService)
                // Verifica che l'album sia ancora quello selezionato prima di aggiornare UI
                if (currentAlbumId == albumId) {
                    albumDetailFlow.value = fetched
                    selectedTrackFlow.value = null
                }
            } catch (e: Exception) {
                if (currentAlbumId == albumId) {
                    selectedTrackFlow.value = "Errore caricamento album: ${e.message ?: "errore sconosciuto"}"
                }
            } finally {
                if (currentAlbumId == albumId) {
                    isSearchingFlow.value = false
                }
            }
        }
    }

    // === Job refs ===
    internal var queryJob: Job? = null
    internal var trackSearchJob: Job? = null

    // === AtomicLong per confronto sequence atomico (no race) ===
    internal val searchCounter = AtomicLong(0)
    internal var tracksJob: Job? = null
    internal var albumJob: Job? = null
    private var artistJob: Job? = null

    init {
        scope.launch {
            // Run the search once the typed text settles
            searchTextFlow.debounce(debounceMillis).collect { text ->
                performSearch(text)
            }
        }
    }

    fun cancelAllJobs() {
        albumLoadJob?.cancel()
        queryJob?.cancel()
        trackSearchJob?.cancel()
        tracksJob?.cancel()
        albumJob?.cancel()
        artistJob?.cancel()
    }

    private fun addArtistsFromTracks(tracks: List<Track>, query: String) {
        // Artists are only derived from tracks when the search returned none.
        if (!artistsFlow.value.isEmpty()) return
        val artistsFromTracks = tracks.mapNotNull { track ->
            if (track.artist.isBlank()) return@mapNotNull null
                if (artistsFlow.value.none { it.name.equals(track.artist, true) }) {
                Artist(
                    id = track.artist.lowercase().replace(" ", "_"),
                    name = track.artist,
                    imageUrl = track.coverUrl,
                    monthlyListeners = "",
                    fanCount = 0
                )
                } else null
        }
            .distinctBy { SearchQueryUtils.normalizeQuery(it.name) }
        if (artistsFromTracks.isNotEmpty()) {
            artistsFlow.value = SearchQueryUtils.filterByQuery(query, artistsFromTracks)
        }
    }

    internal fun isSameQuery(query: String): Boolean {
        // Whether the given query still matches the current input
        return queryFlow.value.trim().equals(query.trim(), ignoreCase = true)
    }

    // The search tasks' (TrackSearchTask, BackendTrackSearchTask) names for performSearch's steps.
    internal fun isActiveQuery(query: String): Boolean = isSameQuery(query)

    /** A task's published tracks, before they are cached: no error, and the artists drawn from them. */
    internal fun storeTrackResults(tracks: List<Track>, query: String) {
        errorFlow.value = false
        addArtistsFromTracks(tracks, query)
    }

    /** After a task's tracks are cached: the albums of the top tracks go first. */
    internal fun notifyTracksLoaded(query: String, tracks: List<Track>) = loadTopTrackAlbums(query, tracks)

    /** The public profile opened from a user result (fetchUserProfile); null while it loads or after a failure. */
    internal val selectedUserFlow = kotlinx.coroutines.flow.MutableStateFlow<com.example.spotifyclone.model.PublicUserProfile?>(null)

    internal fun performSearch(query: String) {
        queryJob?.cancel()
        trackSearchJob?.cancel()
        tracksJob?.cancel()
        if (query.isBlank()) return
        val normalizedQuery = query.trim().lowercase()
        // Each search gets a new generation number. Results from any earlier generation are
        // discarded.
        val generation = searchCounter.incrementAndGet()
        // Serve cached results for this query while the network search runs
        queryJob = scope.launch(defaultDispatcher) {
            // Returns without touching the flows on a cache miss. A hit is applied only while this
            // is still the newest search.
            val cached = resultCache[normalizedQuery] ?: return@launch
            if (searchCounter.get() == generation) {
                tracksFlow.value = cached.tracks
                albumsFlow.value = cached.albums
                artistsFlow.value = cached.artists
            }
        }
        trackSearchJob = scope.launch(ioDispatcher) {
            loadingFlow.value = true
            try {
                val foundTracks = DeezerApiService.searchTracks(query)
                val foundAlbums = DeezerApiService.searchAlbums(query)
                val foundPlaylists = DeezerApiService.searchPlaylists(query)
                // Both requests finish before this check. Results are dropped if a newer search
                // has started or the live query text no longer matches. queryFlow changes on every
                // keystroke, not after the debounce.
                if (searchCounter.get() != generation || !isSameQuery(query)) return@launch
                tracksFlow.value = foundTracks
                albumsFlow.value = foundAlbums
                playlistsFlow.value = foundPlaylists
                // Artists must be cleared first, because addArtistsFromTracks returns early
                // whenever artistsFlow is non-empty.
                artistsFlow.value = emptyList()
                errorFlow.value = false
                addArtistsFromTracks(foundTracks, query)
                cacheSearchResults(normalizedQuery)
                loadTopTrackAlbums(query, foundTracks)
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                if (searchCounter.get() == generation) errorFlow.value = true
            } finally {
                // Only the newest search clears the loading flag, so an older cancelled job cannot
                // hide the spinner of the current one.
                if (searchCounter.get() == generation) loadingFlow.value = false
            }
        }
    }

    private fun loadTopTrackAlbums(query: String, tracks: List<Track>) {
        tracksJob?.cancel()
        if (tracks.isEmpty()) return
        // Uses the top two tracks when getRegion() is true, otherwise only the first.
        val topTracks = tracks.take(if (getRegion()) 2 else 1)
        tracksJob = scope.launch(Dispatchers.IO) {
            // Look up the albums of the top results and put them first
            val found = topTracks.mapNotNull { track ->
                val candidates = runCatching { DeezerApiService.searchAlbums(track.album.ifBlank { track.title }) }
                    .getOrDefault(emptyList())
                findAlbum(candidates, track.album.ifBlank { track.title }, track.artist)
            }
            // This is checked against the live text rather than the generation, so the result is
            // dropped if the user has typed something else.
            if (found.isEmpty() || !isSameQuery(query)) return@launch
            // Found albums go first, and distinctBy keeps the first occurrence of each id, so they
            // win over the search-list copies.
            albumsFlow.value = (found + albumsFlow.value).distinctBy { it.id }
        }
    }

    fun updateQuery(newQuery: String) {
        queryFlow.value = newQuery
        albumLoadJob?.cancel()
        albumLoadJob = null
        // If the query is blank, clear results and return
        if (newQuery.isBlank()) {
            // Bumping the counter invalidates any cached or network results still in flight.
            searchCounter.incrementAndGet()
            // Resetting to "" means a later identical query is a new value for the StateFlow.
            // Equal values are not re-emitted, so the search would otherwise not run again.
            searchTextFlow.value = ""
            queryJob?.cancel()
            trackSearchJob?.cancel()
            tracksJob?.cancel()
            // Clear results only, don't touch history
            tracksFlow.value = emptyList()
            albumsFlow.value = emptyList()
            artistsFlow.value = emptyList()
            playlistsFlow.value = emptyList()
            errorFlow.value = false
            loadingFlow.value = false
            return
        }

        // Hand the text to the debounced search
        searchTextFlow.value = newQuery
    }
    private var albumLoadJob: Job? = null

    fun setRecentSearches(items: ArrayList<RecentSearchItem>) {
        recentSearchesFlow.value = items
    }

    /** The same for a list built by a loader (RecentSearchLoader's items of the stored search tracks). */
    fun setRecentSearches(items: List<RecentSearchItem>) = setRecentSearches(ArrayList(items))

    fun openTrackAlbum(track: Track, onResult: (String?) -> Unit) {
        val albumId = track.albumId?.takeIf { it.isNotBlank() }
        // Ids starting with "single_" skip the direct load and go through single resolution below.
        if (albumId != null && !albumId.startsWith("single_")) {
            loadAlbum(albumId)
            onResult(albumId)
            return
        }

        val isSingle = track.album.isBlank() ||
            track.album.equals("Single", ignoreCase = true) ||
            track.album.equals("Brano Singolo", ignoreCase = true) ||
            track.album.equals(track.title, ignoreCase = true) ||
            track.album.startsWith("${track.title} - Single", ignoreCase = true)

        scope.launch {
            if (isSingle) {
                try {
                    // 1. Diamo priorità statica al track, giusto per mollare subito qualcosa di esistente!
                    val syntheticAlbum =
                        SingleAlbumResolver.fallbackForTrack(track)
                    withContext(Dispatchers.Default) {
                        albumDetailFlow.value = syntheticAlbum
                        isSearchingFlow.value = false
                        onResult(syntheticAlbum.id)
                    }
                    // 2. Lanciamo una magia collaterale silenziosa per caricare la cover
                    if (track.coverUrl.isNotBlank() && track.coverUrl.startsWith("http")) {
                        scope.launch(Dispatchers.IO) {
                            val realCover = AlbumCache.resolveSingleCover(track)
                            // The cover is applied only if the detail still shows this synthetic
                            // album, not one opened since.
                            if (realCover != null && albumDetailFlow.value?.id == syntheticAlbum.id) {
                                val updatedAlbum = syntheticAlbum.copy(
                                    coverUrl = realCover,
                                    title = syntheticAlbum.title // evitiamo di cambiare card in corsa!
                                )
                                albumDetailFlow.value = updatedAlbum
                            }
                        }
                    }
                    return@launch
                } catch (_: Exception) {
                    // ignore
                }
            }

            val artistName = track.artist.ifBlank { track.title }
            val trackAlbumName = track.album.ifBlank { track.title }

            val albumToLoad = if (isSingle) {
                AlbumCache.resolveSingleAlbum(track)
            } else {
                AlbumCache.resolveAlbum(
                    albumHint = trackAlbumName,
                    artistHint = artistName,
                    preferredAlbumId = null,
                    trackTitle = track.title,
                    coverUrl = track.coverUrl
                )
            }

            withContext(Dispatchers.Default) {
                when {
                    albumToLoad != null -> {
                        // A missing id becomes "", which loadAlbum rejects with the invalid-album
                        // message.
                        loadAlbum(albumToLoad.id ?: "")
                        onResult(albumToLoad.id)
                    }
                    else -> {
                        onResult(null)
                    }
                }
            }
        }
    }

    fun openAlbumByName(albumName: String, artistName: String?, onResult: (String?) -> Unit) {
        if (albumName.isBlank()) return
        if (albumName.equals("Single", ignoreCase = true)) {
            openTrackAlbum(
                Track(
                    id = "synth_${System.currentTimeMillis()}",
                    title = albumName,
                    artist = artistName ?: "",
                    album = albumName,
                    coverUrl = "",
                    durationSeconds = 0
                ),
                onResult
            )
            return
        }
        // The title is left blank, so openTrackAlbum resolves this by album name rather than as a
        // single.
        openTrackAlbum(
            Track(
                id = "synth_${System.currentTimeMillis()}",
                title = "",
                artist = artistName ?: "",
                album = albumName,
                coverUrl = "",
                durationSeconds = 0
            ),
            onResult
        )
    }

    fun selectAlbum(album: Album) {
        albumDetailFlow.value = album
        selectedTrackFlow.value = null
        if (album.tracks.isNotEmpty()) {
            isSearchingFlow.value = false
            return
        }

        when {
            // All-digit ids load directly. Any other id is resolved by title.
            album.id.isNotBlank() && album.id.all(Char::isDigit) -> loadAlbum(album.id)
            album.title.isNotBlank() -> {
                isSearchingFlow.value = true
                openAlbumByName(album.title, album.artist) { }
            }
            else -> {
                isSearchingFlow.value = false
            }
        }
    }

    fun addRecentSearch(item: RecentSearchItem) {
        val current = recentSearchesFlow.value.toMutableList()
        // An item of the same id (its time aside) is removed first, so re-adding an item moves it
        // to the front instead of duplicating it. The list is capped at 20.
        current.removeAll { existing -> existing.id == item.id }
        current.add(0, item)
        val trimmed = current.take(20)
        recentSearchesFlow.value = trimmed

        // Notify external callback with the tracks only (if provided)
        onRecentsChanged?.invoke(
            trimmed.mapNotNull { (it as? RecentSearchItem.TrackItem)?.track }
        )

        // Notify external selection change
        onSelectionChanged?.invoke(trimmed)
    }

    fun selectArtist(artist: Artist) {
        // Cancel any ongoing artist load to avoid races
        artistJob?.cancel()

        val rawId = artist.id.trim()
        val rawName = artist.name.trim()
        // Prefers the name as the lookup key unless it is blank or just repeats the id.
        val key = if (rawName.isNotBlank() && rawName != rawId) rawName else rawId

        val cleanName = DeezerApiService.cleanArtistName(key)

        // Shows a placeholder right away so the screen has a name while the data loads.
        val placeholder = artist.copy(
            name = if (rawName.isBlank() || rawName == rawId) {
                cleanName.ifBlank { "Caricamento…" }
            } else {
                cleanName
            }
        )

        artistDetailFlow.value = placeholder
        artistTracksFlow.value = emptyList()
        artistAlbumsFlow.value = emptyList()
        artistSinglesFlow.value = emptyList()

        artistJob = scope.launch(Dispatchers.IO) {
            try {
                // 1) Resolve artist object (and get its real Deezer id if available)
                val resolved = ArtistCache.getOrFetchNow(cleanName, rawId, DeezerApiService) ?: artist

                // Only an all-digit id is used for the id-based discography calls.
                val deezerId: String? = resolved.id.takeIf { it.all(Char::isDigit) }

                // 2) Prefer fetching discography by Deezer artist id (best quality)
                val discoByIdDeferred = deezerId
                    ?.let { id ->
                        scope.async {
                            val albums = DeezerApiService.getArtistAlbumsById(id)
                            val singles = DeezerApiService.getArtistSinglesById(id)
                            albums to singles
                        }
                    }

                // 3) Top tracks (usually works with search endpoint)
                val tracksDeferred = scope.async {
                    DeezerApiService.searchTracks("artist:\"$cleanName\"")
                }

                // 4) Fallback by name (in case id isn't present or the id-based call fails)
                val discoByNameDeferred = scope.async {
                    val albums = DeezerApiService.searchAlbums("artist:\"$cleanName\"")
                    val singles = DeezerApiService.searchSingles("artist:\"$cleanName\"")
                    val filteredAlbums = SearchQueryUtils.filterByQuery(cleanName, albums)
                    val filteredSingles = SearchQueryUtils.filterByQuery(cleanName, singles)

                    // Five or more results in either list is enough. Otherwise, a plain-name
                    // search is merged in to widen the results.
                    if (filteredAlbums.size >= 5 || filteredSingles.size >= 5) {
                        filteredAlbums to filteredSingles
                    } else {
                        val queryAlbums = DeezerApiService.searchAlbums(cleanName)
                        val querySingles = DeezerApiService.searchSingles(cleanName)
                        val queryFilteredAlbums = SearchQueryUtils.filterByQuery(cleanName, queryAlbums)
                        val queryFilteredSingles = SearchQueryUtils.filterByQuery(cleanName, querySingles)
                        SearchQueryUtils.mergeAlbums(filteredAlbums, queryFilteredAlbums) to
                            SearchQueryUtils.mergeAlbums(filteredSingles, queryFilteredSingles)
                    }
                }

                val tracks = tracksDeferred.await()

                val discoById = discoByIdDeferred?.await()
                val (albumsById, singlesById) = discoById ?: (null to null)

                val discoByName = discoByNameDeferred.await()
                val (albumsByName, singlesByName) = discoByName

                // Id-based lists win when non-empty, otherwise the name-based lists are used. Neither
                // is filtered again: the id-based lists are the artist's own (their artist field is
                // blank), and the name-based ones are already filtered by cleanName above.
                val albums = (albumsById?.takeIf { it.isNotEmpty() } ?: emptyList())
                    .ifEmpty { albumsByName }
                val singles = (singlesById?.takeIf { it.isNotEmpty() } ?: emptyList())
                    .ifEmpty { singlesByName }

                // Batch the state updates together
                withContext(Dispatchers.Default) {
                    artistDetailFlow.value = resolved.copy(name = cleanName)
                    artistTracksFlow.value = tracks
                    artistAlbumsFlow.value = albums
                    artistSinglesFlow.value = singles
                }

            } catch (_: Exception) {
                // Handled in UI
            }
        }
    }
}

/*
 * Backs an explore screen. It holds a static catalogue of curated sections and exposes the chart
 * tracks, the curated sections and a loading flag as StateFlows. Fresh data comes from the backend
 * first, with direct Deezer calls as the fallback. On construction it purges old preference keys,
 * restores the v8 cached charts and sections into the flows and the in-memory cache, then launches
 * a refresh on Dispatchers.IO if any cached part is older than 15 minutes or if prefs is null.
 * Playlist loads go through requestPlaylist, which checks cache and pendingPlaylists before
 * launching loadPlaylist. updateCuratedPlaylist folds loaded tracks back into the section cards
 * and persists them. The mutable flows reach refreshExploreTask and loadPlaylist through internal
 * aliases.
 */
package app.explore

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.example.spotifyclone.model.CuratedPlaylist
import com.example.spotifyclone.model.CuratedSection
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.DeezerApiService
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.YTMusicApi
import app.json2.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * scope runs every background launch, and gson serialises the cached lists. prefs may be null:
 * then nothing is restored or persisted, and init always launches a refresh.
 */
class ExploreCoordinator(
  @JvmField val scope: CoroutineScope,
  context: Context,
  internal val prefs: SharedPreferences?,
  internal val gson: Gson
) {
  /**
   * Holds the static catalogue and the artist-name helpers, shared by every instance, so they are
   * available before any network call.
   */
  companion object {
    /**
     * Four sections with 4, 6, 9 and 6 playlists (25 in all). This list seeds curatedSectionsFlow
     * and is the last fallback of fetchCuratedSections. The chart_it and chart_global keys are the
     * two that getPlaylistTracks serves from the chart flows instead of cache.
     */
    internal val curatedSections = listOf(
        CuratedSection(
            "sec_charts",
            "🏆 Classifiche Top",
            "I brani più ascoltati del momento in Italia e nel mondo",
            listOf(
                CuratedPlaylist(
                    "chart_it",
                    "Top 50 Italia",
                    "I 50 brani più ascoltati in Italia oggi · Classifica Ufficiale",
                    "https://cdn-images.dzcdn.net/images/playlist/99a09b06bcabba31bafbe095740085c4/1000x1000-000000-80-0-0.jpg",
                    "Classifiche",
                    50,
                    "deezer_playlist_1116187241",
                    "Drake, STELLA LEFTY, Taylor Swift, Tame Impala, Olivia Dean"
                ),
                CuratedPlaylist(
                    "chart_global",
                    "Top 50 Global",
                    "Le hit planetarie più ascoltate al mondo",
                    "https://cdn-images.dzcdn.net/images/playlist/0b92c2f9e94a1a3650f0de769c4fc07c/1000x1000-000000-80-0-0.jpg",
                    "Classifiche",
                    100,
                    "deezer_playlist_3155776842",
                    "STELLA LEFTY, Ella Langley, Taylor Swift, Drake, Tame Impala"
                ),
                CuratedPlaylist(
                    "curated_viral",
                    "Viral Hits 2026",
                    "I trend più virali e le canzoni più condivise sui social",
                    "https://cdn-images.dzcdn.net/images/playlist/fe9d6edfc5f831a0c18d753e2cfb9390/1000x1000-000000-80-0-0.jpg",
                    "Classifiche",
                    80,
                    "deezer_playlist_4403076402",
                    "Dua Lipa, Tame Impala, KAROL G, Steve Lacy, Elderbrook"
                ),
                CuratedPlaylist(
                    "curated_top_hits",
                    "Hit del Momento",
                    "I brani più trasmessi in radio e più in voga",
                    "https://cdn-images.dzcdn.net/images/cover/a9ad758d4dfec10eb063838b653622e4-e72bc579cfd37561e5c157b07584c86c-4dda41bda4b7bef0bdef9acd9973338d-51b6ef1d918a9a0dced1e7bccb7bb741/1000x1000-000000-80-0-0.jpg",
                    "Classifiche",
                    100,
                    "deezer_playlist_14788549583",
                    "Olly, ANNA, Ernia, Alfa, Pinguini Tattici Nucleari"
                )
            )
        ),
        CuratedSection(
            "sec_moods",
            "🎧 Playlist per ogni Mood",
            "Colonna sonora perfetta per qualsiasi tua attività",
            listOf(
                CuratedPlaylist(
                    "curated_gym",
                    "Allenamento & Gym Beast",
                    "BPM alti, carica pura ed energia per spingere in palestra",
                    "https://cdn-images.dzcdn.net/images/playlist/3bcf495599eea31b5386ae8bddec066c/1000x1000-000000-80-0-0.jpg",
                    "Mood",
                    196,
                    "deezer_playlist_155017031",
                    "Marnik, Dimitri Vegas & Like Mike, Creeds, Gabry Ponte, Matway"
                ),
                CuratedPlaylist(
                    "curated_focus",
                    "Deep Focus & Lo-Fi Studio",
                    "Beats rilassanti e melodie calme per studiare e lavorare",
                    "https://cdn-images.dzcdn.net/images/playlist/3454d699c85c769bbbcf0958fff6340d/1000x1000-000000-80-0-0.jpg",
                    "Mood",
                    92,
                    "deezer_playlist_8749345882",
                    "Erwin Do, Prospective, Gianni, sloh rou, Sineg"
                ),
                CuratedPlaylist(
                    "curated_chill",
                    "Chillout & Relax",
                    "Atmosfere soffuse e vibrazioni per staccare la spina",
                    "https://cdn-images.dzcdn.net/images/playlist/9ddf74ad4c404dfde3169ce37cd961ca/1000x1000-000000-80-0-0.jpg",
                    "Mood",
                    80,
                    "deezer_playlist_3526107782",
                    "Blood Orange, Dave, Daniel Caesar, Destin Conrad, Thee Sacred Souls"
                ),
                CuratedPlaylist(
                    "curated_party",
                    "Party Night & Festa",
                    "Hit travolgenti per scatenarsi e cantare in compagnia",
                    "https://cdn-images.dzcdn.net/images/playlist/54adc6bb1646eb2ec1373c0d14e45f2b/1000x1000-000000-80-0-0.jpg",
                    "Mood",
                    50,
                    "deezer_playlist_2097558104",
                    "Tiësto, Bakermat, Post Malone, Cyril, Tommy Richman"
                ),
                CuratedPlaylist(
                    "curated_roadtrip",
                    "In Viaggio (Roadtrip)",
                    "Canzoni iconiche da cantare a squarcia gola in macchina",
                    "https://cdn-images.dzcdn.net/images/playlist/be59974d4f20e810827c83ad79685dbc/1000x1000-000000-80-0-0.jpg",
                    "Mood",
                    70,
                    "deezer_playlist_2251726662",
                    "sombr, Ella Langley, Temper City, Charli xcx, Jungle"
                ),
                CuratedPlaylist(
                    "curated_sleep",
                    "Notte & Sonno Profondo",
                    "Melodie morbide e suoni pacifici per un riposo perfetto",
                    "https://cdn-images.dzcdn.net/images/playlist/e5cb42bc10fc42808a742251c82c00d2/1000x1000-000000-80-0-0.jpg",
                    "Mood",
                    60,
                    "deezer_playlist_1673882381",
                    "Olivia Belli, Alban Claudin, RIOPY, Eydís Evensen, Luca D'Alberto"
                )
            )
        ),
        CuratedSection(
            "sec_genres",
            "🔥 Generi & Tendenze",
            "I suoni e i ritmi che definiscono la musica di oggi",
            listOf(
                CuratedPlaylist(
                    "curated_trap_it",
                    "Trap & Rap Italia",
                    "Le barre più potenti e i beat più pesanti della scena urban",
                    "https://cdn-images.dzcdn.net/images/playlist/ab1e0b63ad7e37103c6ddf1890dd52f0/1000x1000-000000-80-0-0.jpg",
                    "Generi",
                    174,
                    "deezer_playlist_3428621262",
                    "Shiva, Le-one, Salmo, Finesse, Capo Plaza, Lazza"
                ),
                CuratedPlaylist(
                    "curated_rock",
                    "Rock Anthems & Classics",
                    "I più grandi capolavori del rock, grunge e alternative di sempre",
                    "https://cdn-images.dzcdn.net/images/playlist/e17f63541e66d8f110ae90207b6c6007/1000x1000-000000-80-0-0.jpg",
                    "Generi",
                    100,
                    "deezer_playlist_1306931615",
                    "AC/DC, Oasis, David Bowie, Pink Floyd, The Beatles"
                ),
                CuratedPlaylist(
                    "curated_pop",
                    "Pop International",
                    "Le hit pop più cantate e trasmesse del pianeta",
                    "https://cdn-images.dzcdn.net/images/playlist/9fef85288f23b0f2754b305c9cdf1234/1000x1000-000000-80-0-0.jpg",
                    "Generi",
                    100,
                    "deezer_playlist_2251932286",
                    "Dua Lipa, Ariana Grande, Taylor Swift, Billie Eilish, Sabrina Carpenter"
                ),
                CuratedPlaylist(
                    "curated_dance",
                    "Dance & Club Hits",
                    "EDM, house e bassline per riempire la pista da ballo",
                    "https://cdn-images.dzcdn.net/images/playlist/daece3156e2ecddfbc9acd5dfa486a8d/1000x1000-000000-80-0-0.jpg",
                    "Generi",
                    99,
                    "deezer_playlist_1902101402",
                    "David Guetta, Calvin Harris, Tiësto, HUGEL, James Hype, Kygo"
                ),
                CuratedPlaylist(
                    "curated_latin",
                    "Reggaeton & Fiesta Latina",
                    "Calore, ritmo e i migliori successi latin urban",
                    "https://cdn-images.dzcdn.net/images/playlist/a0b09c1e7c0f55bbcb20e948d1c26ba7/1000x1000-000000-80-0-0.jpg",
                    "Generi",
                    100,
                    "deezer_playlist_178699142",
                    "KAROL G, Shakira, Don Miguelo, HUGEL, Quevedo"
                ),
                CuratedPlaylist(
                    "curated_rnb",
                    "R&B Soul",
                    "Atmosfere vellutate, groove caldi e grandi voci soulful",
                    "https://cdn-images.dzcdn.net/images/playlist/5ea463bf0fe57eb98e8bcd3ed4a37a3d/1000x1000-000000-80-0-0.jpg",
                    "Generi",
                    50,
                    "deezer_playlist_1257789321",
                    "Nina Simone, Ray Charles, Etta James, Bill Withers, Aretha Franklin"
                ),
                CuratedPlaylist(
                    "curated_metal",
                    "Metal",
                    "Riff infuocati, doppia cassa e adrenalina metal pura",
                    "https://cdn-images.dzcdn.net/images/playlist/7f61fc6bf48a8d9a30e1c1f49c5527b9/1000x1000-000000-80-0-0.jpg",
                    "Generi",
                    100,
                    "deezer_playlist_2655390504",
                    "Avenged Sevenfold, Pantera, Sepultura, Megadeth, System of a Down"
                ),
                CuratedPlaylist(
                    "curated_jazz",
                    "Jazz Classics",
                    "I grandi maestri del jazz, trombe storiche e relax raffinato",
                    "https://cdn-images.dzcdn.net/images/playlist/cc8067c8528f163ae218b3e4d22815d3/1000x1000-000000-80-0-0.jpg",
                    "Generi",
                    80,
                    "deezer_playlist_1615514485",
                    "Louis Armstrong, Dave Brubeck, Nina Simone, Herbie Hancock, Stan Getz"
                ),
                CuratedPlaylist(
                    "curated_classical",
                    "Classica",
                    "Pianoforte, orchestre e melodie eterne senza tempo",
                    "https://cdn-images.dzcdn.net/images/playlist/879109cc08d2e4edd03faedd8b738521/1000x1000-000000-80-0-0.jpg",
                    "Generi",
                    50,
                    "deezer_playlist_747148961",
                    "Khatia Buniatishvili, Rostropovich, Capuçon, Engerer, Barenboim"
                )
            )
        ),
        CuratedSection(
            "sec_decades",
            "📻 Decenni d'Oro",
            "Un tuffo nei ricordi con le hit che hanno fatto la storia",
            listOf(
                CuratedPlaylist(
                    "curated_70s",
                    "70s Hits",
                    "I vinili leggendari, la nascita della disco e il classic rock",
                    "https://cdn-images.dzcdn.net/images/playlist/1fc61478fd3a36a77b558bca5c489f70/1000x1000-000000-80-0-0.jpg",
                    "Decenni",
                    146,
                    "deezer_playlist_1319793647",
                    "Queen, ABBA, Earth, Wind & Fire, Eagles, Fleetwood Mac, Elton John"
                ),
                CuratedPlaylist(
                    "curated_80s",
                    "80s Hits",
                    "I synth iconici, la New Wave e le hit immortali degli anni 80",
                    "https://cdn-images.dzcdn.net/images/playlist/9103f288c270025230263354f24bfd0d/1000x1000-000000-80-0-0.jpg",
                    "Decenni",
                    100,
                    "deezer_playlist_867825522",
                    "Toto, Eurythmics, Whitney Houston, The Police, Journey"
                ),
                CuratedPlaylist(
                    "curated_90s",
                    "Hit Anni 90",
                    "La dance, il pop e il rock indimenticabile dei favolosi 90",
                    "https://cdn-images.dzcdn.net/images/playlist/2a49b51da3274d054f112cf06de50ffe/1000x1000-000000-80-0-0.jpg",
                    "Decenni",
                    100,
                    "deezer_playlist_878989033",
                    "Nirvana, Oasis, Radiohead, Coolio, AC/DC"
                ),
                CuratedPlaylist(
                    "curated_2000s",
                    "00s Hits",
                    "I successi che ascoltavamo in radio e con l'MP3 nei 2000",
                    "https://cdn-images.dzcdn.net/images/playlist/3e4cdc7e18c4ac1163bc7247f151731c/1000x1000-000000-80-0-0.jpg",
                    "Decenni",
                    100,
                    "deezer_playlist_248297032",
                    "Coldplay, Eminem, Linkin Park, Jason Mraz, Keane"
                ),
                CuratedPlaylist(
                    "curated_2010s",
                    "10s Hits",
                    "Le grandi hit dell'era dello streaming",
                    "https://cdn-images.dzcdn.net/images/playlist/7b49d2e7feeb3c90a458707703e2f7cb/1000x1000-000000-80-0-0.jpg",
                    "Decenni",
                    100,
                    "deezer_playlist_14917741483",
                    "Post Malone, The Neighbourhood, Lewis Capaldi, Vance Joy, The Chainsmokers"
                ),
                CuratedPlaylist(
                    "curated_2020s",
                    "20s Hits",
                    "I nuovi trend, le tracce virali e il sound di oggi",
                    "https://cdn-images.dzcdn.net/images/playlist/7b3bc79a4f45a3962669c03660ccb7f3/1000x1000-000000-80-0-0.jpg",
                    "Decenni",
                    80,
                    "deezer_playlist_13650084141",
                    "Harry Styles, The Kid Laroi, Glass Animals, Billie Eilish, Lady Gaga"
                )
            )
        )
    )

  /**
   * Splits one credit string into names, ignoring case and absorbing whitespace around each
   * separator. It splits on commas, ampersands, feat or ft with or without a dot, the whole word
   * with, or a slash with spaces on both sides. Example: "A & B feat. C" gives "A", "B" and "C",
   * while "AC/DC" stays whole because the slash needs surrounding spaces.
   */
  val artistSplitPattern = Regex(
    "\\s*(?:,|&|\\bfeat\\.?|\\bft\\.?|\\bwith\\b|\\s+/\\s+)\\s*",
    RegexOption.IGNORE_CASE
  )
  /**
   * Captures the names inside a bracketed credit in a title, so "Song (feat. C & D)" captures "C &
   * D", which artistSplitPattern then splits into two names. extractFeaturedArtists uses only the
   * first match in each title.
   */
  val featuredArtistPattern = Regex(
    "\\((?:feat\\.?|ft\\.?|with)\\s+([^)]+)\\)",
    RegexOption.IGNORE_CASE
  )

  /** At most three distinct artist names of the tracks, credits split, joined with ", ". */
  fun extractFeaturedArtists(tracks: List<Track>): String =
    tracks.asSequence()
      .flatMap { t -> sequenceOf(t.artist) + (featuredArtistPattern.find(t.title)?.groupValues?.get(1)?.let { sequenceOf(it) } ?: emptySequence()) }
      .flatMap { artistSplitPattern.split(it).asSequence() }
      .map { it.trim() }
      .filter { it.isNotBlank() }
      .distinct()
      .take(3)
      .joinToString(", ")
}
  
  /**
   * Italian chart tracks. The list starts empty and is filled from the v8 preference cache in
   * init, or by the refresh through _chartItTracks. getPlaylistTracks reads it for "chart_it".
   */
  internal val chartItFlow = MutableStateFlow<List<Track>>(emptyList())
  
  /**
   * Read-only view for observers; writes go only through chartItFlow or its _chartItTracks alias.
   */
  val chartItState: StateFlow<List<Track>> = chartItFlow.asStateFlow()
  
  
  /**
   * Plays the same role as chartItFlow for the global chart and is served for "chart_global".
   */
  internal val chartGlobalFlow = MutableStateFlow<List<Track>>(emptyList())
  
  val chartGlobalState: StateFlow<List<Track>> = chartGlobalFlow.asStateFlow()
  
  
  /**
   * Starts with the static catalogue so the screen has cards before any fetch. init may replace it
   * with cached sections. updateCuratedPlaylist replaces it with copies that carry loaded covers,
   * counts and artists.
   */
  internal val curatedSectionsFlow = MutableStateFlow<List<CuratedSection>>(curatedSections)
  
  val curatedSectionsState: StateFlow<List<CuratedSection>> = curatedSectionsFlow.asStateFlow()
  
  
  /**
   * This class never sets the loading flag itself; it only exposes the flag for writing through
   * _isLoading.
   */
  private val loadingFlow = MutableStateFlow<Boolean>(false)
  
  val loadingState: StateFlow<Boolean> = loadingFlow.asStateFlow()
  
  
  /**
   * Maps a playlist id to its tracks. init fills chart_it and chart_global from prefs.
   * requestPlaylist skips any id already present, so an entry holding an empty list still blocks a
   * new load, even though getPlaylistTracks reports it as null.
   */
  internal val cache = ConcurrentHashMap<String, List<Track>>()
  
  /**
   * Ids whose background load has been launched. Its atomic add is what lets requestPlaylist
   * launch at most one load per id while that id stays in the set.
   */
  internal val pendingPlaylists = ConcurrentHashMap.newKeySet<String>()
  
  
  private val trackFlow = MutableStateFlow<List<Track>>(emptyList())

  // The explore refresh and playlist loader (ExploreRefreshTask.kt, PlaylistLoader.kt) name the
  // flows by these names.
  internal val _isLoading get() = loadingFlow
  /**
   * These getters return the same flow instances, so writes through them reach chartItState,
   * chartGlobalState and curatedSectionsState directly.
   */
  internal val _chartItTracks get() = chartItFlow
  internal val _chartGlobalTracks get() = chartGlobalFlow
  internal val _curatedSections get() = curatedSectionsFlow
  /** The editorial selection (Deezer editorial/0/selection) of the last refresh. */
  internal val _editorialTracks = MutableStateFlow<List<CuratedPlaylist>>(emptyList())

  /** The backend step of fetchChartTracks: the chart of one country from api/explore/charts. */
  private fun fetchChartFromBackend(region: String, forceRefresh: Boolean): suspend (YTMusicApi) -> List<Track> =
    { api -> api.getExploreCharts(country = region, forceRefresh = forceRefresh).tracks }

  /** The backend step of fetchCuratedSections (api/explore/playlists). */
  private fun fetchCuratedFromBackend(forceRefresh: Boolean): suspend (YTMusicApi) -> List<CuratedSection> =
    { api -> api.getCuratedPlaylists(forceRefresh = forceRefresh).sections }

  /**
   * This is the non-forced refresh that init launches when the cached data is stale.
   */
  private suspend fun refreshExploreData() = refreshExploreTask(forceRefresh = false)

  /**
   * requestPlaylist calls this inside a coroutine on Dispatchers.IO.
   */
  private suspend fun fetchPlaylistInBackground(playlistId: String, source: String) = loadPlaylist(playlistId, source)

  /**
   * Loads one playlist with [source] as its hint, its tracks kept in cache and the curated
   * sections: the playlist loader (loadPlaylist, ExplorePlaylistLoader.kt).
   */
  internal suspend fun fetchPlaylist(playlistId: String, source: String?): com.example.spotifyclone.model.Playlist = loadPlaylist(playlistId, source)

  /**
   * updateCuratedPlaylist calls this. For tracks with artist "A, B" and title "Song (feat. C)", it
   * yields "A, B, C". An empty list yields an empty string.
   */
  private fun joinArtistNames(tracks: List<Track>): String = extractFeaturedArtists(tracks)

  /** The playlist tracks held in memory, under the name the playlist loader (loadPlaylist) uses. */
  internal val draleNexTracks get() = cache
  
  /**
   * Returns the first non-empty list from a chain of sources. It tries the backend chart for
   * region first. For "IT" it then tries the playlists whose ids appear in the chart_it and
   * curated_top_hits sources; for any other region, the one in the chart_global source. Next it
   * tries the first 50 tracks of Deezer's top chart, and finally returns an empty list.
   */
  internal suspend fun fetchChartTracks(region: String, forceRefresh: Boolean): List<Track> {
    try {
      // The lambda only describes the backend call; NetworkClient.tryBackends receives it as its
      // block.
      val proxy = fetchChartFromBackend(region, forceRefresh)
      val res = NetworkClient.tryBackends(block = proxy)
      if (res.isNotEmpty()) return res
    } catch (e: Exception) {
      // A backend failure is only logged, so the Deezer steps still run.
      android.util.Log.w("ExploreCoordinator", "Backend chart for $region unavailable: ${e.message}")
    }

    try {
      // Region matching is exact and case-sensitive, so "it" takes the global branch.
      if (region == "IT") {
        val fetch1 = DeezerApiService.getPlaylistDetails("1116187241")
        // A null playlist counts as empty and moves on to the next step.
        val itTracks1 = fetch1?.tracks.orEmpty()
        if (itTracks1.isNotEmpty()) return itTracks1

        val fetch2 = DeezerApiService.getPlaylistDetails("14788549583")
        val itTracks2 = fetch2?.tracks.orEmpty()
        if (itTracks2.isNotEmpty()) return itTracks2
      } else {
        val fetch = DeezerApiService.getPlaylistDetails("3155776842")
        val globalTracks = fetch?.tracks.orEmpty()
        if (globalTracks.isNotEmpty()) return globalTracks
      }

      // Reached when the playlist steps return nothing, for either region.
      val topCharts = DeezerApiService.getTopChartTracks(offset = 0, limit = 50)
      if (topCharts.isNotEmpty()) return topCharts
    } catch (e: Exception) {
      // A single exception here skips every remaining Deezer step, including the top-chart call,
      // so the method returns an empty list.
      android.util.Log.e("ExploreCoordinator", "Deezer direct chart error: " + e.message)
    }

    return emptyList()
  }
  
  /**
   * Returns null rather than an empty list when nothing is loaded, so null means there are no
   * tracks to show yet. The two chart ids read the flows; every other id reads cache.
   */
  fun getPlaylistTracks(playlistId: String): List<Track>? {
		return when (playlistId) {
	      "chart_it" -> chartItFlow.value.takeIf { it.isNotEmpty() }
	      "chart_global" -> chartGlobalFlow.value.takeIf { it.isNotEmpty() }
	      else -> cache[playlistId]?.takeIf { it.isNotEmpty() }
	  }
	}
  
  /** The curated card's save effect (SavePlaylistEffect) names [requestPlaylist] so. */
  fun savePlaylist(playlistId: String, source: String) = requestPlaylist(playlistId, source)

  /**
   * Returns without work when the id is cached or already pending. newKeySet makes add atomic, so
   * two concurrent calls for the same id launch only one coroutine.
   */
  fun requestPlaylist(playlistId: String, source: String) {
    if (cache.containsKey(playlistId) || !pendingPlaylists.add(playlistId)) return
    // This call returns at once. Results arrive later through cache and the flows.
    scope.launch(context = Dispatchers.IO) { fetchPlaylistInBackground(playlistId, source) }
  }
  
  /**
   * Restores cached data first and only then decides whether to refresh, so the screen shows
   * cached lists while a refresh runs.
   */
  init {
    // When prefs is null nothing is restored, and needsRefresh below falls back to true.
    prefs?.also { sp ->
      try {
      // Remove caches written by older versions (v2-v7)
      if (sp.contains("explore_curated_sections_v7") || sp.contains("explore_charts_it_v7")

                || sp.contains("explore_charts_global_v7") || sp.contains("explore_charts_it_v7_ts")

                || sp.contains("explore_charts_global_v7_ts") || sp.contains("explore_curated_v7_ts")

                || sp.contains("explore_curated_sections_v6") || sp.contains("explore_charts_it_v6")

                || sp.contains("explore_charts_global_v6") || sp.contains("explore_charts_it_v6_ts")

                || sp.contains("explore_charts_global_v6_ts") || sp.contains("explore_curated_v6_ts")

                || sp.contains("explore_curated_sections_v5") || sp.contains("explore_charts_it_v5")

                || sp.contains("explore_charts_global_v5") || sp.contains("explore_charts_it_v5_ts")

                || sp.contains("explore_charts_global_v5_ts") || sp.contains("explore_curated_v5_ts")

                || sp.contains("explore_curated_sections_v4") || sp.contains("explore_charts_it_v4")

                || sp.contains("explore_charts_global_v4") || sp.contains("explore_curated_sections_v3")

                || sp.contains("explore_charts_it_v3") || sp.contains("explore_charts_global_v3")

                || sp.contains("explore_curated_sections_v2") || sp.contains("explore_charts_it_v2")

                || sp.contains("explore_charts_global_v2")) {
           // When any of the checked keys is present, this removes all the listed old keys in one
           // asynchronous apply.
           sp.edit() 
                 .remove("explore_charts_it_v7") 
                  .remove("explore_charts_global_v7") 
                  .remove("explore_curated_sections_v7") 
                  .remove("explore_charts_it_v7_ts") 
                  .remove("explore_charts_global_v7_ts") 
                  .remove("explore_curated_v7_ts") 
                  .remove("explore_charts_it_v6") 
                  .remove("explore_charts_global_v6") 
                  .remove("explore_curated_sections_v6") 
                  .remove("explore_charts_it_v6_ts") 
                  .remove("explore_charts_global_v6_ts") 
                  .remove("explore_curated_v6_ts") 
                  .remove("explore_charts_it_v5") 
                  .remove("explore_charts_global_v5") 
                  .remove("explore_curated_sections_v5") 
                  .remove("explore_charts_it_v5_ts") 
                  .remove("explore_charts_global_v5_ts") 
                  .remove("explore_curated_v5_ts") 
                  .remove("explore_charts_it_v4") 
                  .remove("explore_charts_global_v4") 
                  .remove("explore_curated_sections_v4") 
                  .remove("explore_charts_it_v3") 
                  .remove("explore_charts_global_v3") 
                  .remove("explore_curated_sections_v3") 
                  .remove("explore_charts_it_v2") 
                  .remove("explore_charts_global_v2") 
                  .remove("explore_curated_sections_v2") 
                  .apply() 
            } 
  
        // Only v8 keys are read. A missing key leaves the flow at its empty start.
        sp.getString("explore_charts_it_v8", null)?.let { json ->
          val trackType = object : TypeToken<List<Track>>() {}.type
          // A null result is handled like an empty list by the checks below.
          val tracks = gson.fromJson<List<Track>>(json, trackType)

          // Rilevazione tracce stale nella cache per forzare il ricaricamento
          val hasStaleTracks = tracks?.any { t ->
            t.title.equals("Sorry Scusa Lo Siento", ignoreCase = true) ||
            t.title.equals("Da Dio", ignoreCase = true)
          } == true

          // Restores only a non-empty list without flagged titles. It goes into both the flow and
          // cache, so getPlaylistTracks and requestPlaylist see it.
          if (!tracks.isNullOrEmpty() && !hasStaleTracks) {
            chartItFlow.value = tracks
            cache["chart_it"] = tracks
          } else if (hasStaleTracks) {
            android.util.Log.w("ExploreCoordinator", "Discarded stale legacy tracks from IT chart cache")
            // Removing the timestamp too makes getLong return 0 below. now - 0 then exceeds
            // 900_000, so a refresh is launched.
            sp.edit().remove("explore_charts_it_v8").remove("explore_charts_it_v8_ts").apply()
          }
        }

        // The global chart gets no flagged-title check; any non-empty list is restored.
        sp.getString("explore_charts_global_v8", null)?.let { json ->
          val trackType = object : TypeToken<List<Track>>() {}.type
          val tracks = gson.fromJson<List<Track>>(json, trackType)
          if (!tracks.isNullOrEmpty()) {
              chartGlobalFlow.value = tracks
            cache["chart_global"] = tracks
          }
        }

        // A non-empty cached list replaces the static catalogue as a whole.
        sp.getString("explore_curated_sections_v8", null)?.let { json ->
          val secType = object : TypeToken<List<CuratedSection>>() {}.type
          val cached = gson.fromJson<List<CuratedSection>>(json, secType)
          if (!cached.isNullOrEmpty()) {
              curatedSectionsFlow.value = cached
          }
        }
      } catch (e: Exception) {
        // Any parse or prefs error stops restoring at that point. Flows already set keep their
        // values, and the freshness check below still runs.
        android.util.Log.e("ExploreCoordinator", "Error loading cached explore data: " + e.message)
      }
    }

    // Refresh when any of the cached parts is older than 15 minutes
    val needsRefresh = prefs?.let { sp ->
      val now = System.currentTimeMillis()
      // 900_000 ms is 15 minutes. A timestamp written 10 minutes ago gives a difference of 600_000
      // and counts as fresh. A missing key reads 0, so the difference is the whole current epoch
      // time and counts as stale.
      val itFresh = now - sp.getLong("explore_charts_it_v8_ts", 0L) <= 900_000L
      val globalFresh = now - sp.getLong("explore_charts_global_v8_ts", 0L) <= 900_000L
      val curatedFresh = now - sp.getLong("explore_curated_v8_ts", 0L) <= 900_000L
      // A single stale part is enough to refresh all three.
      !(itFresh && globalFresh && curatedFresh)
    } ?: true

    if (needsRefresh) {
      // Launched after restoring, so refresh results overwrite the cached values in the flows.
      scope.launch(context = Dispatchers.IO) { refreshExploreData() }
    }
  }
  
  /**
   * Tries the backend first, then the current flow value, then the static catalogue only if the
   * flow is empty. A backend failure therefore keeps whatever sections are already shown.
   */
  internal suspend fun fetchCuratedSections(forceRefresh: Boolean): List<CuratedSection> {
    try {
        val proxy = fetchCuratedFromBackend(forceRefresh)
        val res = NetworkClient.tryBackends(block = proxy)
        if (res.isNotEmpty()) return res
    } catch (e: Exception) {
        android.util.Log.w("ExploreCoordinator", "Backend curated explore unavailable: ${e.message}")
    }
	
    return curatedSectionsFlow.value.ifEmpty { curatedSections }
  }
  
  fun updateCuratedPlaylist(playlistId: String, tracks: List<Track>, coverUrl: String?, trackCount: Int?) {
    // An empty track list changes nothing, so an empty load result never wipes a card.
    if (tracks.isEmpty()) return
    val artistsStr = joinArtistNames(tracks)
    val currentSections = curatedSectionsFlow.value
    var updated = false
    
    // Rebuilds every section from copies. A playlist whose id matches gets new fields; every other
    // playlist is reused as it is.
    val newSections = currentSections.map { section ->
      val newPlaylists = section.playlists.map { playlist ->
        if (playlist.id == playlistId) {
          // If several sections contain the same id, each copy is updated.
          updated = true
          // A null or blank cover keeps the old one. A null trackCount falls back to the number of
          // tracks passed, so 40 tracks give 40. Blank artist names keep the old list.
          playlist.copy(
              coverUrl = if (!coverUrl.isNullOrBlank()) coverUrl else playlist.coverUrl,
            trackCount = trackCount ?: tracks.size,
              featuredArtists = artistsStr.ifBlank { playlist.featuredArtists }
          )
        } else {
          playlist
        }
      }
      section.copy(playlists = newPlaylists)
    }
    
    // The flow and the v8 key are written only when the id was found. The curated timestamp is
    // left untouched, so this write does not change the 15-minute check in init.
    if (updated) {
        curatedSectionsFlow.value = newSections
      // When prefs is null, the update lives only in memory.
      prefs?.edit()?.putString("explore_curated_sections_v8", gson.toJson(newSections))?.apply()
    }
  }
}

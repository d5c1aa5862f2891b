// Stand-in for the app's own backend, catalogue and playback part: GET / (status), api/search,
// api/search_albums, api/explore/charts, api/explore/playlists, api/playlist/details,
// api/album_details, api/playlist/import_url, api/stream (+ the generated audio at api/audio and
// api/stream/prefetch), api/radio, api/lyrics, api/me/player/events, api/playback/session/active
// and /heartbeat, api/diagnostics/crash (reports kept in memory) and api/app/version.
// Answers come from the made-up catalogue (stubs/catalogue.json); audio is a generated tone WAV.
package sonora.stubs

import okhttp3.mockwebserver.MockResponse
import java.net.URLEncoder

class CatalogueApi(private val b: Backend) {
    private val cat get() = b.cat

    class PlaybackSession(val deviceId: String, val deviceName: String, val trackId: String, val trackTitle: String, var playing: Boolean, var lastSeen: Double)
    class Activity(val trackId: String, val trackTitle: String, val at: Double, val listening: Boolean)
    class CrashReport(val id: String, val receivedAt: Double, val fields: Map<String, String?>)

    private val playback = HashMap<String, PlaybackSession>()
    private val lastPlayed = HashMap<String, Pair<String, Double>>()
    val playerEvents = ArrayList<Map<String, Any?>>()
    val crashReports = ArrayList<CrashReport>()

    /**
     * The stream route's outage switch: while set, api/stream answers 503 after 6 s, as a backend
     * that times out (the app's fallback, after its 3.5 s head start, wins; a quick refusal would end the race first).
     */
    @Volatile var streamDown = false

    /** What a user is playing or played last, from heartbeats and play events. */
    fun activity(userId: String): Activity? {
        val p = playback[userId]
        val e = lastPlayed[userId]
        val listening = p != null && p.playing && Accounts.now() - p.lastSeen < 120
        return when {
            p != null && (e == null || p.lastSeen >= e.second) -> Activity(p.trackId, p.trackTitle, p.lastSeen, listening)
            e != null -> Activity(e.first, cat.track(e.first)?.title.orEmpty(), e.second, listening)
            else -> null
        }
    }

    fun handle(c: Call): MockResponse? {
        val s = c.seg
        if (s.isEmpty() && c.method == "GET") return json(mapOf("status" to "ok", "server_time" to Accounts.now()))
        if (s.firstOrNull() != "api") return null
        return when (s.drop(1).joinToString("/")) {
            "search" -> json(mapOf("tracks" to cat.searchTracks(c.q("q")).take(30).map { cat.appTrack(it) }))
            "search_albums" -> json(mapOf("albums" to cat.searchAlbums(c.q("q")).take(20).map { cat.appAlbum(it, false) }))
            "explore/charts" -> {
                val limit = c.qInt("limit", 50).coerceIn(1, 100)
                val list = cat.chart(c.q("country") ?: "IT")
                json(mapOf("country" to (c.q("country") ?: "IT"), "limit" to limit, "tracks" to list.take(limit).map { cat.appTrack(it) },
                    "total" to list.size, "updatedAt" to Accounts.now()))
            }
            "explore/playlists" -> json(mapOf("updatedAt" to Accounts.now(), "sections" to cat.root.arr("sections").orEmpty().map { it.asJsonObject }.map { sec ->
                mapOf("id" to sec.str("id"), "title" to sec.str("title"), "subtitle" to sec.str("subtitle"),
                    "playlists" to cat.playlists.values.filter { it.section == sec.str("id") }.map { cat.curated(it) })
            }))
            "playlist/details" -> {
                val p = c.q("source")?.takeIf { "deezer_playlist_" in it }?.let { cat.playlist(it) } ?: cat.playlist(c.q("id"))
                    ?: return fail(404, "Playlist non trovata")
                json(cat.appPlaylist(p, c.q("id") ?: p.id.toString()))
            }
            "album_details" -> json(cat.appAlbum(cat.album(c.q("id")) ?: return fail(404, "Album non trovato"), true))
            "playlist/import_url" -> importUrl(c.json.str("url").orEmpty())
            "stream" -> {
                if (streamDown) return fail(503, "Servizio di streaming non disponibile").setHeadersDelay(6, java.util.concurrent.TimeUnit.SECONDS)
                val t = cat.track(c.q("id")) ?: cat.searchTracks(c.q("q") ?: "${c.q("title").orEmpty()} ${c.q("artist").orEmpty()}").firstOrNull()
                    ?: return fail(404, "Nessuna sorgente audio trovata")
                val url = "${c.origin}/api/audio?id=dz_${t.id}&title=${enc(t.title)}&artist=${enc(t.artist.name)}"
                val (lufs, peak) = cat.loudness(cat.wav(t.id, t.duration))
                json(mapOf("id" to (c.q("id") ?: "dz_${t.id}"), "streamUrl" to url, "directStreamUrl" to url, "title" to t.title,
                    "artist" to t.artist.name, "loudness_lufs" to lufs, "true_peak_dbtp" to peak))
            }
            "audio" -> {
                val t = cat.track(c.q("id")) ?: return fail(404, "Audio non trovato")
                bytes(cat.wav(t.id, t.duration), "audio/wav", c)
            }
            "stream/prefetch" -> {
                // Prefetch warms the audio cache for the tracks it can resolve.
                val found = c.json.arr("items").orEmpty().mapNotNull { it.asJsonObject }.mapNotNull { i ->
                    cat.track(i.str("id")) ?: cat.searchTracks(i.str("q")).firstOrNull()
                }
                found.take(4).forEach { cat.wav(it.id, it.duration) }
                json(mapOf("status" to "queued", "enqueued" to found.size))
            }
            "radio" -> {
                val seed = cat.track(c.q("track_id")) ?: cat.searchTracks("${c.q("title").orEmpty()} ${c.q("artist").orEmpty()}").firstOrNull()
                val list = cat.radio(seed, c.q("artist"), c.qInt("limit", 25).coerceIn(1, 100))
                json(mapOf("tracks" to list.map { cat.appTrack(it) }, "total" to list.size))
            }
            "lyrics" -> {
                val t = cat.track(c.q("id")) ?: cat.searchTracks("${c.q("title").orEmpty()} ${c.q("artist").orEmpty()}").firstOrNull()
                    ?: return fail(404, "Testo non trovato")
                when {
                    t.album.instrumental -> json(mapOf("lyrics" to emptyList<Any>(), "synced" to false, "instrumental" to true))
                    t.lyrics == null -> fail(404, "Testo non trovato")
                    else -> json(mapOf("synced" to true, "instrumental" to false, "lyrics" to t.lyrics.map { (ms, text) ->
                        mapOf("timestampSeconds" to (ms / 1000).toInt(), "timestampMs" to ms, "text" to text)
                    }))
                }
            }
            "me/player/events" -> {
                val user = b.accounts.user(c)
                val device = c.header("X-Device-ID")
                val events = c.json.arr("events").orEmpty().mapNotNull { it.takeIf { e -> e.isJsonObject }?.asJsonObject }
                events.forEach { e ->
                    playerEvents += mapOf("user_id" to user?.id, "device_id" to device, "event_type" to e.str("event_type"), "track_id" to e.str("track_id"),
                        "position_ms" to e.long("position_ms"), "ms_played" to e.long("ms_played"), "reason" to e.str("reason"), "client_ts" to e.str("client_ts"))
                    if (user != null && e.str("track_id") != null) lastPlayed[user.id] = e.str("track_id")!! to (e.str("client_ts")?.toDoubleOrNull() ?: Accounts.now())
                }
                while (playerEvents.size > 5000) playerEvents.removeAt(0)
                json(mapOf("success" to true, "count" to events.size))
            }
            "playback/session/active" -> {
                val user = b.accounts.user(c) ?: return fail(401, "Sessione scaduta o non valida")
                val p = playback[user.id]?.takeIf { it.playing && Accounts.now() - it.lastSeen < 120 }
                json(mapOf("has_active_playback" to (p != null), "device_id" to p?.deviceId, "device_name" to p?.deviceName,
                    "track_id" to p?.trackId, "track_title" to p?.trackTitle, "last_seen" to p?.lastSeen))
            }
            "playback/session/heartbeat" -> heartbeat(c)
            "diagnostics/crash" -> {
                val j = c.json
                val fields = listOf("device_id", "app_version", "device_model", "android_version", "error_message", "stack_trace", "log_excerpt")
                    .associateWith { j.str(it) }
                val report = CrashReport("crash_${crashReports.size + 1}", Accounts.now(), fields)
                crashReports += report
                log("crash report ${report.id} from ${fields["device_model"]} (${fields["app_version"]}): ${fields["error_message"]}")
                json(mapOf("status" to "OK", "message" to "Segnalazione ${report.id} ricevuta"))
            }
            "app/version" -> {
                val r = cat.root.obj("app_release")!!
                json(mapOf("latest_version_code" to r.long("version_code"), "latest_version_name" to r.str("version_name"),
                    "min_required_version_code" to r.long("min_required_version_code"), "title" to r.str("title"),
                    "release_notes" to r.str("release_notes"), "apk_url" to null, "sha256" to null,
                    "is_mandatory" to (r.bool("is_mandatory") == true)))
            }
            else -> null
        }
    }

    private fun heartbeat(c: Call): MockResponse {
        val user = b.accounts.user(c) ?: return fail(401, "Sessione scaduta o non valida")
        val j = c.json
        val device = j.str("device_id").orEmpty()
        val cur = playback[user.id]
        val curLive = cur != null && cur.playing && Accounts.now() - cur.lastSeen < 120
        val status = when (j.str("action") ?: "heartbeat") {
            "stop" -> {
                if (cur?.deviceId == device) { cur.playing = false; cur.lastSeen = Accounts.now() }
                "STOPPED"
            }
            // A heartbeat from a device that another one has taken over tells it to pause.
            "heartbeat" -> if (curLive && cur!!.deviceId != device) "PAUSED_BY_OTHER_DEVICE" else {
                playback[user.id] = PlaybackSession(device, j.str("device_name").orEmpty(), j.str("track_id").orEmpty(), j.str("track_title").orEmpty(),
                    j.bool("is_playing") != false, Accounts.now())
                "ACTIVE"
            }
            else -> {
                playback[user.id] = PlaybackSession(device, j.str("device_name").orEmpty(), j.str("track_id").orEmpty(), j.str("track_title").orEmpty(),
                    j.bool("is_playing") != false, Accounts.now())
                "ACTIVE"
            }
        }
        val active = playback[user.id]
        return json(mapOf("status" to status, "active_device_id" to active?.deviceId, "active_device_name" to active?.deviceName,
            "active_track_title" to active?.trackTitle))
    }

    private fun importUrl(url: String): MockResponse {
        val spotify = Regex("(?:open\\.spotify\\.com/(?:[a-z-]+/)?playlist/|spotify:playlist:)([A-Za-z0-9]+)").find(url)?.groupValues?.get(1)
        val deezer = Regex("deezer\\.com/(?:[a-z]{2}/)?(playlist|album)/(\\d+)").find(url)?.groupValues
        val (title, cover, list) = when {
            spotify != null -> cat.spotifyPlaylists().firstOrNull { it.id == spotify }?.let { p ->
                Triple(p.name, cat.cover("sp-${p.id}", 640), cat.select(p.select))
            } ?: return fail(404, "Playlist non trovata o impostata come privata")
            deezer != null && deezer[1] == "playlist" -> cat.playlist(deezer[2])?.let { Triple(it.title, cat.playlistPicture(it), cat.tracksOf(it)) }
                ?: return fail(404, "Playlist non trovata o impostata come privata")
            deezer != null -> cat.album(deezer[2])?.let { Triple(it.title, cat.albumCover(it), it.tracks) }
                ?: return fail(404, "Album non trovato")
            else -> return fail(400, "Link playlist non valido o non supportato")
        }
        return json(mapOf("title" to title, "coverUrl" to cover, "trackCount" to list.size, "tracks" to list.map { t ->
            mapOf("id" to "dz_${t.id}", "title" to t.title, "artist" to t.artist.name, "album" to t.album.title,
                "durationSeconds" to t.duration, "coverUrl" to cat.albumCover(t.album))
        }))
    }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")
}

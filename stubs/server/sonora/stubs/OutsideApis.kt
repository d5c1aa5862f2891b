// Stand-ins for the outside services the app calls, each over the made-up catalogue and each on its
// own local server so the paths stay those of the real host:
// - Deezer public API (api.deezer.com): search, search/track|album|artist|playlist, chart/{id}/tracks|
//   playlists|albums|artists, editorial/{id}/selection, playlist/{id}, album/{id}, artist/{id} (+ /top,
//   /related, /albums), track/{id} and track/isrc:{ISRC}; Deezer-style {"error":…} for unknown ids.
// - iTunes Search API (itunes.apple.com): search (entity album|song|musicArtist, attribute) and lookup.
// - Piped (search, streams/{videoId}, generated audio), Invidious (api/v1/search), Audius (host
//   discovery at /, v1/tracks/search, v1/tracks/{id}, v1/tracks/{id}/stream).
// - Spotify accounts (accounts.spotify.com): authorize (a plain sign-in page standing in for the real
//   one) and api/token (authorization_code with PKCE S256 check, refresh_token); Spotify Web API
//   (api.spotify.com): v1/me, v1/me/playlists, v1/playlists/{id}, v1/playlists/{id}/tracks|items.
// - Image and preview CDN (cdn-images.dzcdn.net, previews, images.unsplash.com): generated PNG covers
//   for any image path and 30-second tone previews.
package sonora.stubs

import okhttp3.mockwebserver.MockResponse
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64

/**
 * Answers requests for several outside music and sign-in services out of one Catalogue: each
 * public handler takes a parsed Call and returns a MockResponse, or null when the method or path
 * is not one it serves. The Deezer, iTunes, Piped, Invidious, Audius and CDN handlers keep no
 * state and build JSON maps from catalogue entries through shared converters, with page handling
 * index, limit and the next link. The Spotify handlers share state in maps, so their calls must
 * come in order: authorize stores a pending request, authorize/accept turns it into a one-time
 * grant, api/token consumes that grant or a refresh token, and issue records an access token with
 * a one-hour expiry, which spotifyApi checks on every v1 call.
 */
class OutsideApis(private val cat: Catalogue) {
    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")
    private fun dzError(message: String = "no data") = json(mapOf("error" to mapOf("type" to "DataException", "message" to message, "code" to 800)))
    private fun <T> page(c: Call, list: List<T>, defaultLimit: Int = 25, map: (T) -> Any?): MockResponse {
        val index = c.qInt("index", 0).coerceAtLeast(0)
        val limit = c.qInt("limit", defaultLimit).coerceIn(1, 100)
        val body = linkedMapOf<String, Any?>("data" to list.drop(index).take(limit).map(map), "total" to list.size)
        if (index + limit < list.size) body["next"] = c.self.newBuilder().setQueryParameter("index", (index + limit).toString()).build().toString()
        return json(body)
    }

    // ---------------- Deezer ----------------

    private fun pictures(prefix: String, key: String) = mapOf(
        prefix to cat.cover(key, 120), "${prefix}_small" to cat.cover(key, 56), "${prefix}_medium" to cat.cover(key, 250),
        "${prefix}_big" to cat.cover(key, 500), "${prefix}_xl" to cat.cover(key, 1000),
    )
    fun dzArtist(a: Catalogue.Artist) = mapOf("id" to a.id, "name" to a.name, "link" to "", "type" to "artist",
        "nb_fan" to a.fans, "nb_album" to a.albums.size, "tracklist" to "") + pictures("picture", "artist-${a.id}")
    private fun dzAlbumRef(a: Catalogue.Album) = mapOf("id" to a.id, "title" to a.title, "type" to "album") + pictures("cover", "album-${a.id}")
    fun dzTrack(t: Catalogue.Track) = mapOf(
        "id" to t.id, "readable" to true, "title" to t.title, "title_short" to t.title.substringBefore(" ("), "isrc" to t.isrc,
        "duration" to t.duration, "rank" to t.rank, "track_position" to t.number, "explicit_lyrics" to false,
        "preview" to "${cat.cdn}/preview/${t.id}.wav", "type" to "track",
        "artist" to mapOf("id" to t.artist.id, "name" to t.artist.name, "type" to "artist") + pictures("picture", "artist-${t.artist.id}"),
        "album" to dzAlbumRef(t.album) + ("release_date" to t.album.releaseDate),
    )
    private fun dzAlbum(a: Catalogue.Album, full: Boolean) = dzAlbumRef(a) + mapOf(
        "record_type" to a.recordType, "release_date" to a.releaseDate, "label" to a.label, "nb_tracks" to a.tracks.size,
        "duration" to a.tracks.sumOf { it.duration }, "artist" to mapOf("id" to a.artist.id, "name" to a.artist.name) + pictures("picture", "artist-${a.artist.id}"),
    ) + if (full) mapOf(
        "genres" to mapOf("data" to a.genres.map { mapOf("name" to it.replaceFirstChar(Char::uppercase)) }),
        "tracks" to mapOf("data" to a.tracks.map { dzTrack(it) }),
    ) else emptyMap()
    private fun dzPlaylist(p: Catalogue.PlaylistDef, full: Boolean): Map<String, Any?> {
        val list = cat.tracksOf(p)
        val checksum = MessageDigest.getInstance("MD5").digest(list.joinToString(",") { it.id.toString() }.toByteArray()).joinToString("") { "%02x".format(it) }
        return mapOf("id" to p.id, "title" to p.title, "description" to p.description, "public" to true, "nb_tracks" to list.size,
            "duration" to list.sumOf { it.duration }, "checksum" to checksum, "type" to "playlist", "user" to mapOf("id" to 1, "name" to "Redazione"),
        ) + pictures("picture", "playlist-${p.id}") + if (full) mapOf("tracks" to mapOf("data" to list.map { dzTrack(it) })) else emptyMap()
    }

    fun deezer(c: Call): MockResponse? {
        if (c.method != "GET") return null
        val s = c.seg
        return when {
            s == listOf("search") || s == listOf("search", "track") -> page(c, cat.searchTracks(c.q("q"))) { dzTrack(it) }
            s == listOf("search", "album") -> page(c, cat.searchAlbums(c.q("q"))) { dzAlbum(it, false) }
            s == listOf("search", "artist") -> page(c, cat.searchArtists(c.q("q"))) { dzArtist(it) }
            s == listOf("search", "playlist") -> page(c, cat.searchPlaylists(c.q("q"))) { dzPlaylist(it, false) }
            s.size == 3 && s[0] == "chart" -> {
                val country = if (s[1] == "0") "GLOBAL" else "IT"
                when (s[2]) {
                    "tracks" -> page(c, cat.chart(country), 10) { dzTrack(it) }
                    "playlists" -> page(c, cat.playlists.values.filter { it.section == "charts" || it.section == "moods" }, 10) { dzPlaylist(it, false) }
                    "albums" -> page(c, cat.albums.values.sortedByDescending { a -> a.tracks.maxOf { it.rank } }, 10) { dzAlbum(it, false) }
                    "artists" -> page(c, cat.artists.values.sortedByDescending { it.fans }, 10) { dzArtist(it) }
                    else -> dzError()
                }
            }
            s.size == 3 && s[0] == "editorial" && s[2] == "selection" -> {
                // Editorial 0 is the whole selection; other ids take one section each, in catalogue order.
                val sections = cat.playlists.values.map { it.section }.distinct()
                val id = s[1].toIntOrNull() ?: 0
                val list = if (id == 0) cat.playlists.values.sortedByDescending { p -> cat.tracksOf(p).sumOf { it.rank.toLong() } }
                else cat.playlists.values.filter { it.section == sections.getOrNull((id - 1) % sections.size) }
                page(c, list, 10) { dzPlaylist(it, false) }
            }
            s.size == 2 && s[0] == "playlist" -> cat.playlist(s[1])?.let { json(dzPlaylist(it, true)) } ?: dzError()
            s.size == 2 && s[0] == "album" -> cat.album(s[1])?.let { json(dzAlbum(it, true)) } ?: dzError()
            s.size == 2 && s[0] == "track" -> {
                val t = if (s[1].startsWith("isrc:")) cat.tracks.values.firstOrNull { it.isrc.equals(s[1].removePrefix("isrc:"), true) } else cat.track(s[1])
                t?.let { json(dzTrack(it) + ("release_date" to it.album.releaseDate)) } ?: dzError()
            }
            s.size >= 2 && s[0] == "artist" -> {
                val a = cat.artist(s[1]) ?: return dzError()
                when (s.getOrNull(2)) {
                    null -> json(dzArtist(a))
                    "top" -> page(c, cat.tracksOf(a), 5) { dzTrack(it) }
                    "related" -> page(c, a.related.mapNotNull { cat.artists[it] }, 20) { dzArtist(it) }
                    "albums" -> page(c, a.albums.sortedByDescending { it.releaseDate }, 25) { dzAlbum(it, false) }
                    else -> dzError()
                }
            }
            else -> null
        }
    }

    // ---------------- iTunes ----------------

    private fun art(a: Catalogue.Album) = mapOf(
        "artworkUrl30" to cat.cover("album-${a.id}", 30).replace("30x30-000000-80-0-0", "30x30bb"),
        "artworkUrl60" to cat.cover("album-${a.id}", 60).replace("60x60-000000-80-0-0", "60x60bb"),
        "artworkUrl100" to cat.cover("album-${a.id}", 100).replace("100x100-000000-80-0-0", "100x100bb"),
    )
    private fun itCollection(a: Catalogue.Album) = mapOf(
        "wrapperType" to "collection", "collectionType" to when (a.recordType) { "single" -> "Single"; "ep" -> "EP"; else -> "Album" },
        "artistId" to a.artist.id, "collectionId" to a.id, "artistName" to a.artist.name, "collectionName" to a.title,
        "collectionCensoredName" to a.title, "trackCount" to a.tracks.size, "copyright" to "℗ ${a.year} ${a.label}", "country" to "ITA",
        "currency" to "EUR", "releaseDate" to "${a.releaseDate}T07:00:00Z", "primaryGenreName" to a.genres.firstOrNull()?.replaceFirstChar(Char::uppercase),
    ) + art(a)
    private fun itTrack(t: Catalogue.Track) = mapOf(
        "wrapperType" to "track", "kind" to "song", "artistId" to t.artist.id, "collectionId" to t.album.id, "trackId" to t.id,
        "artistName" to t.artist.name, "collectionName" to t.album.title, "trackName" to t.title, "trackCensoredName" to t.title,
        "previewUrl" to "${cat.cdn}/preview/${t.id}.wav", "releaseDate" to "${t.album.releaseDate}T07:00:00Z", "trackTimeMillis" to t.duration * 1000L,
        "trackNumber" to t.number, "trackCount" to t.album.tracks.size, "discNumber" to 1, "discCount" to 1, "country" to "ITA",
        "currency" to "EUR", "primaryGenreName" to t.album.genres.firstOrNull()?.replaceFirstChar(Char::uppercase), "isStreamable" to true,
    ) + art(t.album)
    private fun itArtist(a: Catalogue.Artist) = mapOf("wrapperType" to "artist", "artistType" to "Artist", "artistId" to a.id,
        "artistName" to a.name, "primaryGenreName" to a.albums.firstOrNull()?.genres?.firstOrNull()?.replaceFirstChar(Char::uppercase))
    private fun results(list: List<Any?>) = json(mapOf("resultCount" to list.size, "results" to list))

    fun itunes(c: Call): MockResponse? {
        if (c.method != "GET") return null
        val limit = c.qInt("limit", 50).coerceIn(1, 200)
        return when (c.seg) {
            listOf("search") -> {
                val term = c.q("term")
                val attr = c.q("attribute")
                when (c.q("entity") ?: "song") {
                    "album" -> results(cat.searchAlbums(term, artistOnly = attr == "artistTerm").take(limit).map { itCollection(it) })
                    "musicArtist", "allArtist" -> results(cat.searchArtists(term).take(limit).map { itArtist(it) })
                    else -> results(when (attr) {
                        "artistTerm" -> cat.searchArtists(term).flatMap { cat.tracksOf(it) }
                        else -> cat.searchTracks(term)
                    }.take(limit).map { itTrack(it) })
                }
            }
            listOf("lookup") -> {
                val entity = c.q("entity")
                results(c.q("id").orEmpty().split(',').flatMap { id ->
                    val n = id.trim().toLongOrNull()
                    when {
                        n == null -> emptyList()
                        cat.albums[n] != null -> cat.albums[n]!!.let { a -> listOf(itCollection(a)) + if (entity == "song" || entity == "musicTrack") a.tracks.map { itTrack(it) } else emptyList() }
                        cat.artists[n] != null -> cat.artists[n]!!.let { a -> listOf(itArtist(a)) + when (entity) {
                            "album" -> a.albums.map { itCollection(it) }
                            "song", "musicTrack" -> cat.tracksOf(a).take(limit).map { itTrack(it) }
                            else -> emptyList()
                        } }
                        cat.tracks[n] != null -> listOf(itTrack(cat.tracks[n]!!))
                        else -> emptyList()
                    }
                })
            }
            else -> null
        }
    }

    // ---------------- Piped / Invidious / Audius ----------------

    fun videoId(t: Catalogue.Track) = "snr" + t.id.toString().padStart(8, '0')

    fun piped(c: Call): MockResponse? {
        if (c.method != "GET") return null
        val s = c.seg
        return when {
            s == listOf("search") -> json(mapOf("items" to cat.searchTracks(c.q("q")).take(20).map { t ->
                mapOf("url" to "/watch?v=${videoId(t)}", "type" to "stream", "title" to t.title, "uploaderName" to "${t.artist.name} - Topic",
                    "uploaderUrl" to "/channel/UC${t.artist.id}", "duration" to t.duration, "thumbnail" to cat.albumCover(t.album, 480), "views" to t.rank * 10L)
            }, "nextpage" to null, "suggestion" to null, "corrected" to false))
            s.size == 2 && s[0] == "streams" -> {
                val t = cat.track(s[1]) ?: return json(mapOf("error" to "Video unavailable", "message" to "Video unavailable"), 500)
                json(mapOf("title" to t.title, "uploader" to "${t.artist.name} - Topic", "duration" to t.duration,
                    "thumbnailUrl" to cat.albumCover(t.album, 480), "videoStreams" to emptyList<Any>(), "relatedStreams" to emptyList<Any>(),
                    "audioStreams" to listOf(mapOf("url" to "${c.origin}/audio/${videoId(t)}", "bitrate" to 64000, "mimeType" to "audio/wav",
                        "quality" to "64 kbps", "format" to "WAV", "codec" to "pcm", "contentLength" to (44 + 8000L * t.duration)))))
            }
            s.size == 2 && s[0] == "audio" -> cat.track(s[1])?.let { bytes(cat.wav(it.id, it.duration), "audio/wav", c) }
            else -> null
        }
    }

    fun invidious(c: Call): MockResponse? {
        if (c.method != "GET" || c.seg != listOf("api", "v1", "search")) return null
        if ((c.q("type") ?: "video") !in setOf("video", "all")) return json(emptyList<Any>())
        return json(cat.searchTracks(c.q("q")).take(20).map { t ->
            mapOf("type" to "video", "videoId" to videoId(t), "title" to t.title, "author" to "${t.artist.name} - Topic",
                "authorId" to "UC${t.artist.id}", "lengthSeconds" to t.duration, "viewCount" to t.rank * 10L)
        })
    }

    private fun audiusTrack(t: Catalogue.Track) = mapOf(
        "id" to "au${t.id}", "title" to t.title, "duration" to t.duration, "genre" to t.album.genres.firstOrNull()?.replaceFirstChar(Char::uppercase),
        "mood" to t.moods.firstOrNull(), "play_count" to t.rank, "is_streamable" to true, "isrc" to t.isrc,
        "artwork" to mapOf("150x150" to cat.albumCover(t.album, 150), "480x480" to cat.albumCover(t.album, 480), "1000x1000" to cat.albumCover(t.album, 1000)),
        "user" to mapOf("id" to "u${t.artist.id}", "name" to t.artist.name, "handle" to cat.norm(t.artist.name).replace(" ", ""), "is_verified" to true),
    )

    fun audius(c: Call): MockResponse? {
        if (c.method != "GET") return null
        val s = c.seg
        return when {
            // Host discovery, as the public entry point answers: a list of API hosts (here, this one).
            s.isEmpty() -> json(mapOf("data" to listOf(c.origin)))
            s == listOf("v1", "tracks", "search") -> json(mapOf("data" to cat.searchTracks(c.q("query")).take(c.qInt("limit", 10)).map { audiusTrack(it) }))
            s.size == 3 && s[0] == "v1" && s[1] == "tracks" -> cat.track(s[2])?.let { json(mapOf("data" to audiusTrack(it))) } ?: fail(404, "Track not found")
            s.size == 4 && s[0] == "v1" && s[1] == "tracks" && s[3] == "stream" -> cat.track(s[2])?.let { bytes(cat.wav(it.id, it.duration), "audio/wav", c) }
                ?: fail(404, "Track not found")
            else -> null
        }
    }

    // ---------------- Spotify accounts and Web API ----------------

    private class AuthRequest(val clientId: String, val redirectUri: String, val state: String?, val challenge: String, val scope: String)
    private class Grant(val request: AuthRequest) { var used = false }
    private val authRequests = HashMap<String, AuthRequest>()
    private val grants = HashMap<String, Grant>()
    private val spotifyTokens = HashMap<String, Long>()          // access token -> expiry
    private val spotifyRefresh = HashMap<String, String>()       // refresh token -> client id
    private val random = SecureRandom()
    private fun token() = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(24).also(random::nextBytes))
    private fun oauthError(error: String, description: String) = json(mapOf("error" to error, "error_description" to description), 400)
    private fun redirect(uri: String, params: Map<String, String?>) = MockResponse().setResponseCode(302).setHeader("Location",
        uri + (if ('?' in uri) "&" else "?") + params.filterValues { it != null }.entries.joinToString("&") { "${it.key}=${enc(it.value!!)}" })

    fun spotifyAccounts(c: Call): MockResponse? {
        val s = c.seg
        return when {
            s == listOf("authorize") && c.method == "GET" -> {
                val clientId = c.q("client_id").orEmpty()
                val redirectUri = c.q("redirect_uri").orEmpty()
                val challenge = c.q("code_challenge").orEmpty()
                // Any non-blank client_id and redirect_uri pass here, and the later token exchange
                // only compares them with what this request sent, whereas the real Spotify
                // accounts service rejects a client id or redirect URI that is not registered for
                // an app.
                if (clientId.isBlank() || redirectUri.isBlank() || c.q("response_type") != "code" || challenge.isBlank() || c.q("code_challenge_method") != "S256") {
                    return MockResponse().setResponseCode(400).setHeader("Content-Type", "text/html; charset=utf-8")
                        .setBody("<html><body><h1>INVALID_CLIENT</h1><p>Richiesta di autorizzazione non valida.</p></body></html>")
                }
                val id = token()
                authRequests[id] = AuthRequest(clientId, redirectUri, c.q("state"), challenge, c.q("scope").orEmpty())
                MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("""
                    <html><body><h1>Accedi (servizio di prova)</h1>
                    <p>Un'app chiede di leggere le tue playlist (${c.q("scope").orEmpty()}).</p>
                    <form method="get" action="/authorize/accept"><input type="hidden" name="request" value="$id">
                    <input name="username" placeholder="Nome utente"><input name="password" type="password" placeholder="Password">
                    <button type="submit">Accetta</button></form>
                    <p><a id="accept" href="/authorize/accept?request=$id">Accetta</a> · <a id="deny" href="/authorize/accept?request=$id&amp;deny=1">Annulla</a></p>
                    </body></html>""".trimIndent())
            }
            // The username and password fields of the sign-in page are never read: following the
            // accept link, or submitting the form with any values, grants a code, unlike the real
            // sign-in, which checks the credentials; only deny=1 leads to an access_denied
            // redirect instead.
            s == listOf("authorize", "accept") && c.method == "GET" -> {
                val r = authRequests.remove(c.q("request")) ?: return fail(400, "Richiesta scaduta")
                if (c.q("deny") != null) return redirect(r.redirectUri, mapOf("error" to "access_denied", "state" to r.state))
                val code = token()
                grants[code] = Grant(r)
                redirect(r.redirectUri, mapOf("code" to code, "state" to r.state))
            }
            s == listOf("api", "token") && c.method == "POST" -> {
                val f = c.form
                when (f["grant_type"]) {
                    "authorization_code" -> {
                        val g = grants[f["code"]] ?: return oauthError("invalid_grant", "Invalid authorization code")
                        if (g.used) return oauthError("invalid_grant", "Authorization code already used")
                        if (f["client_id"] != g.request.clientId) return oauthError("invalid_client", "Invalid client")
                        if (f["redirect_uri"] != g.request.redirectUri) return oauthError("invalid_grant", "Invalid redirect URI")
                        val digest = MessageDigest.getInstance("SHA-256").digest(f["code_verifier"].orEmpty().toByteArray(Charsets.US_ASCII))
                        if (Base64.getUrlEncoder().withoutPadding().encodeToString(digest) != g.request.challenge) {
                            return oauthError("invalid_grant", "code_verifier was incorrect")
                        }
                        g.used = true
                        issue(g.request.clientId, g.request.scope)
                    }
                    "refresh_token" -> {
                        // Each refresh token works once, because it is removed here and issue
                        // hands out a new one. The granted scope is not kept with it, so a
                        // refreshed token always reports the two playlist-read scopes, whatever
                        // the first authorization asked for. Under OAuth 2.0, a refresh is meant
                        // to report the scope that was originally granted.
                        val client = spotifyRefresh.remove(f["refresh_token"]) ?: return oauthError("invalid_grant", "Invalid refresh token")
                        if (f["client_id"] != client) return oauthError("invalid_client", "Invalid client")
                        issue(client, "playlist-read-private playlist-read-collaborative")
                    }
                    else -> oauthError("unsupported_grant_type", "grant_type must be authorization_code or refresh_token")
                }
            }
            else -> null
        }
    }

    private fun issue(clientId: String, scope: String): MockResponse {
        val access = token()
        val refresh = token()
        spotifyTokens[access] = System.currentTimeMillis() + 3600_000L
        spotifyRefresh[refresh] = clientId
        return json(mapOf("access_token" to access, "token_type" to "Bearer", "scope" to scope, "expires_in" to 3600, "refresh_token" to refresh))
    }

    fun spotifyId(t: Catalogue.Track) = "sp" + t.id.toString().padStart(20, '0')

    fun spotifyApi(c: Call): MockResponse? {
        if (c.method != "GET" || c.seg.firstOrNull() != "v1") return null
        // Only the token's presence and expiry are checked, never the scope it was issued with, so
        // any unexpired token can read every endpoint here, whereas the Spotify Web API answers
        // 403 when a token lacks a needed scope.
        val expiry = c.bearer?.let { spotifyTokens[it] }
        if (expiry == null || expiry < System.currentTimeMillis()) {
            return json(mapOf("error" to mapOf("status" to 401, "message" to if (expiry == null) "Invalid access token" else "The access token expired")), 401)
        }
        val user = cat.root.obj("spotify")?.obj("user")
        val userId = user?.str("id").orEmpty()
        val s = c.seg.drop(1)
        fun <T> paging(list: List<T>, defaultLimit: Int, map: (T) -> Any?): MockResponse {
            val offset = c.qInt("offset", 0).coerceAtLeast(0)
            val limit = c.qInt("limit", defaultLimit).coerceIn(1, if (defaultLimit == 20) 50 else 100)
            fun link(o: Int) = c.self.newBuilder().setQueryParameter("offset", o.toString()).setQueryParameter("limit", limit.toString()).build().toString()
            return json(mapOf("href" to c.self.toString(), "items" to list.drop(offset).take(limit).map(map), "limit" to limit, "offset" to offset,
                "total" to list.size, "next" to (if (offset + limit < list.size) link(offset + limit) else null),
                "previous" to (if (offset > 0) link((offset - limit).coerceAtLeast(0)) else null)))
        }
        fun playlistDto(p: Catalogue.SpotifyPlaylist): Map<String, Any?> {
            val n = cat.select(p.select).size
            val counter = mapOf("href" to "${c.origin}/v1/playlists/${p.id}/tracks", "total" to n)
            return mapOf("id" to p.id, "name" to p.name, "description" to p.description, "public" to false, "collaborative" to false,
                "images" to listOf(mapOf("url" to cat.cover("sp-${p.id}", 640), "height" to 640, "width" to 640)),
                "owner" to mapOf("id" to userId, "display_name" to user?.str("display_name")), "snapshot_id" to "snap${n}",
                "tracks" to counter, "items" to counter, "type" to "playlist", "uri" to "spotify:playlist:${p.id}")
        }
        fun trackItem(t: Catalogue.Track): Map<String, Any?> {
            val track = mapOf("id" to spotifyId(t), "name" to t.title, "type" to "track", "duration_ms" to t.duration * 1000L,
                "preview_url" to "${cat.cdn}/preview/${t.id}.wav", "external_ids" to mapOf("isrc" to t.isrc), "track_number" to t.number,
                "artists" to listOf(mapOf("id" to "ar" + t.artist.id, "name" to t.artist.name)),
                "album" to mapOf("id" to "al" + t.album.id, "name" to t.album.title, "release_date" to t.album.releaseDate,
                    "images" to listOf(mapOf("url" to cat.albumCover(t.album, 640), "height" to 640, "width" to 640))))
            return mapOf("added_at" to "${t.album.releaseDate}T12:00:00Z", "is_local" to false, "track" to track, "item" to track)
        }
        return when {
            s == listOf("me") -> json(mapOf("id" to userId, "display_name" to user?.str("display_name"), "type" to "user", "uri" to "spotify:user:$userId"))
            s == listOf("me", "playlists") -> paging(cat.spotifyPlaylists(), 20) { playlistDto(it) }
            s.size >= 2 && s[0] == "playlists" -> {
                val p = cat.spotifyPlaylists().firstOrNull { it.id == s[1] }
                    ?: return json(mapOf("error" to mapOf("status" to 404, "message" to "Resource not found")), 404)
                when (s.getOrNull(2)) {
                    null -> json(playlistDto(p))
                    "tracks", "items" -> paging(cat.select(p.select), 100) { trackItem(it) }
                    else -> null
                }
            }
            else -> null
        }
    }

    // ---------------- image and preview CDN ----------------

    fun cdn(c: Call): MockResponse? {
        if (c.method != "GET") return null
        val s = c.seg
        if (s.size == 2 && s[0] == "preview") return cat.track(s[1])?.let { bytes(cat.wav(it.id, 30), "audio/wav", c) } ?: fail(404, "Not found")
        // Any other path is an image: the size comes from an "NxN" part of the path or w=, else 300.
        val size = Regex("(\\d{2,4})x\\d{2,4}").find(c.path)?.groupValues?.get(1)?.toIntOrNull() ?: c.q("w")?.toIntOrNull() ?: 300
        val key = s.dropLast(1).joinToString("/").ifBlank { c.path }
        return bytes(cat.png(key, size), "image/png", c)
    }
}

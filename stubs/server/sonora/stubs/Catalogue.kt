// Stand-in data for every stand-in server: the made-up music catalogue of stubs/catalogue.json
// (artists, albums, tracks with ISRCs and timed lyrics, playlists defined by selection rules),
// its search, charts, selections and radio, the JSON shapes the app reads for tracks, albums,
// artists and playlists, and generated media in place of real audio and covers (tone WAVs, PNG covers).
package sonora.stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.Color
import java.awt.GradientPaint
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.Normalizer
import java.util.Locale
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.sin
import kotlin.math.sqrt

class Catalogue(file: File) {
    class Artist(val id: Long, val name: String, val country: String, val fans: Int, val related: List<Long>) {
        val albums = mutableListOf<Album>()
    }
    class Album(
        val id: Long, val title: String, val artist: Artist, val releaseDate: String, val recordType: String,
        val label: String, val genres: List<String>, val instrumental: Boolean,
    ) {
        val tracks = mutableListOf<Track>()
        val year: Int get() = releaseDate.take(4).toIntOrNull() ?: 0
    }
    class Track(
        val id: Long, val title: String, val duration: Int, val isrc: String, val rank: Int,
        val moods: List<String>, val lyrics: List<Pair<Long, String>>?, val album: Album, val number: Int,
    ) {
        val artist: Artist get() = album.artist
    }
    class PlaylistDef(val id: Long, val section: String, val title: String, val description: String, val select: JsonObject)

    val root: JsonObject = JsonParser.parseString(file.readText()).asJsonObject
    val artists = LinkedHashMap<Long, Artist>()
    val albums = LinkedHashMap<Long, Album>()
    val tracks = LinkedHashMap<Long, Track>()
    val playlists = LinkedHashMap<Long, PlaylistDef>()

    /** Base URL of the media stand-in (covers and previews); set once the servers are up. */
    var cdn: String = ""

    init {
        root.arr("artists")!!.map { it.asJsonObject }.forEach { a ->
            artists[a.long("id")!!] = Artist(a.long("id")!!, a.str("name")!!, a.str("country") ?: "", (a.long("fans") ?: 0).toInt(),
                a.arr("related")?.map { it.asLong }.orEmpty())
        }
        root.arr("albums")!!.map { it.asJsonObject }.forEach { a ->
            val artist = artists.getValue(a.long("artist")!!)
            val album = Album(a.long("id")!!, a.str("title")!!, artist, a.str("release_date") ?: "", a.str("record_type") ?: "album",
                a.str("label") ?: "", a.arr("genres")?.map { it.asString }.orEmpty(), a.bool("instrumental") == true)
            a.arr("tracks")!!.map { it.asJsonObject }.forEachIndexed { i, t ->
                val lyrics = t.arr("lyrics")?.map { line -> line.asJsonArray.let { it[0].asLong to it[1].asString } }
                val track = Track(t.long("id")!!, t.str("title")!!, t.long("duration")!!.toInt(), t.str("isrc")!!, t.long("rank")!!.toInt(),
                    t.arr("moods")?.map { it.asString }.orEmpty(), lyrics, album, i + 1)
                album.tracks += track
                tracks[track.id] = track
            }
            artist.albums += album
            albums[album.id] = album
        }
        root.arr("playlists")!!.map { it.asJsonObject }.forEach { p ->
            playlists[p.long("id")!!] = PlaylistDef(p.long("id")!!, p.str("section") ?: "", p.str("title")!!, p.str("description") ?: "", p.obj("select") ?: JsonObject())
        }
    }

    // ---- lookups ----

    /** Any id form the stand-ins hand out (dz_500301, 500301, itunes_500301, sp_…500301, snr00500301, au500301). */
    fun track(anyId: String?): Track? = anyId?.filter { it.isDigit() }?.toLongOrNull()?.let { tracks[it] }
    fun album(anyId: String?): Album? = anyId?.filter { it.isDigit() }?.toLongOrNull()?.let { albums[it] }
    fun artist(anyId: String?): Artist? = anyId?.filter { it.isDigit() }?.toLongOrNull()?.let { artists[it] }
    fun playlist(anyId: String?): PlaylistDef? = anyId?.filter { it.isDigit() }?.toLongOrNull()?.let { playlists[it] }

    fun tracksOf(artist: Artist): List<Track> = artist.albums.flatMap { it.tracks }.sortedByDescending { it.rank }

    // ---- search ----

    fun norm(s: String): String = Normalizer.normalize(s.lowercase(Locale.ROOT), Normalizer.Form.NFD)
        .replace(Regex("\\p{M}"), "").replace(Regex("[^a-z0-9]+"), " ").trim()

    /** Words of a query; Deezer's field syntax (artist:"x" track:"y") counts as plain words. */
    fun words(q: String?): List<String> =
        norm((q ?: "").replace(Regex("\\b(artist|track|album|label):"), " ")).split(' ').filter { it.isNotEmpty() }

    private fun score(words: List<String>, vararg fields: Pair<String, Int>): Int {
        if (words.isEmpty()) return 0
        var total = 0
        for (w in words) {
            val best = fields.maxOf { (text, weight) ->
                val ws = norm(text).split(' ')
                when { ws.contains(w) -> weight * 2; ws.any { it.startsWith(w) } -> weight; else -> 0 }
            }
            if (best == 0) return 0
            total += best
        }
        return total
    }

    fun searchTracks(q: String?): List<Track> = words(q).let { w ->
        tracks.values.map { it to score(w, it.title to 3, it.artist.name to 2, it.album.title to 1) }
            .filter { it.second > 0 }.sortedWith(compareByDescending<Pair<Track, Int>> { it.second }.thenByDescending { it.first.rank })
            .map { it.first }
    }

    fun searchAlbums(q: String?, artistOnly: Boolean = false): List<Album> = words(q).let { w ->
        albums.values.map { it to if (artistOnly) score(w, it.artist.name to 1) else score(w, it.title to 3, it.artist.name to 2) }
            .filter { it.second > 0 }.sortedByDescending { it.second }.map { it.first }
    }

    fun searchArtists(q: String?): List<Artist> = words(q).let { w ->
        artists.values.map { it to score(w, it.name to 1) }.filter { it.second > 0 }
            .sortedWith(compareByDescending<Pair<Artist, Int>> { it.second }.thenByDescending { it.first.fans }).map { it.first }
    }

    fun searchPlaylists(q: String?): List<PlaylistDef> = words(q).let { w ->
        playlists.values.map { it to score(w, it.title to 2, it.description to 1) }.filter { it.second > 0 }
            .sortedByDescending { it.second }.map { it.first }
    }

    // ---- charts, selections, radio ----

    /** Tracks by popularity; a country favours its own artists. */
    fun chart(country: String?): List<Track> {
        val c = country?.uppercase(Locale.ROOT)?.takeIf { it.isNotBlank() && it != "GLOBAL" && it != "0" }
        return tracks.values.sortedByDescending { if (c != null && it.artist.country == c) it.rank * 3 / 2 else it.rank }
    }

    /** The tracks a playlist rule selects (chart, since, mood, genre, decade; an empty rule takes all). */
    fun select(rule: JsonObject): List<Track> {
        var list = if (rule.has("chart")) chart(rule.str("chart")) else tracks.values.sortedByDescending { it.rank }
        rule.long("since")?.let { since -> list = list.filter { it.album.year >= since } }
        rule.str("mood")?.let { m -> list = list.filter { m in it.moods } }
        rule.str("genre")?.let { g -> list = list.filter { g in it.album.genres } }
        rule.long("decade")?.let { d -> list = list.filter { it.album.year in d..(d + 9) } }
        return list.take(50)
    }

    fun tracksOf(p: PlaylistDef): List<Track> = select(p.select)

    /** Tracks that go with a seed: shared genres and moods, same or related artist. */
    fun radio(seed: Track?, artistName: String?, limit: Int): List<Track> {
        val seedArtist = seed?.artist ?: searchArtists(artistName).firstOrNull() ?: return emptyList()
        return tracks.values.filter { it.id != seed?.id }.map { t ->
            var s = 0
            if (t.artist == seedArtist) s += 3
            if (t.artist.id in seedArtist.related) s += 2
            if (seed != null) {
                s += 2 * t.album.genres.count { it in seed.album.genres }
                s += t.moods.count { it in seed.moods }
            }
            t to s
        }.filter { it.second > 0 }
            // Ties are spread by a hash of seed and track, so two seeds give two different orders.
            .sortedWith(compareByDescending<Pair<Track, Int>> { it.second }.thenBy { (it.first.id * 31 + (seed?.id ?: seedArtist.id)).hashCode() })
            .take(limit).map { it.first }
    }

    class SpotifyPlaylist(val id: String, val name: String, val description: String, val select: JsonObject)

    /** The playlists of the stand-in Spotify account (catalogue "spotify" section). */
    fun spotifyPlaylists(): List<SpotifyPlaylist> = root.obj("spotify")?.arr("playlists").orEmpty().map { it.asJsonObject }.map {
        SpotifyPlaylist(it.str("id")!!, it.str("name")!!, it.str("description").orEmpty(), it.obj("select") ?: JsonObject())
    }

    fun featuredArtists(list: List<Track>): String = list.map { it.artist.name }.distinct().take(5).joinToString(", ")

    // ---- the app's own model shapes (model/Track, Album, Artist, Playlist, CuratedPlaylist) ----

    fun cover(key: String, size: Int) = "$cdn/images/cover/$key/${size}x$size-000000-80-0-0.jpg"
    fun albumCover(a: Album, size: Int = 1000) = cover("album-${a.id}", size)
    fun artistPicture(a: Artist, size: Int = 1000) = cover("artist-${a.id}", size)
    fun playlistPicture(p: PlaylistDef, size: Int = 1000) = cover("playlist-${p.id}", size)

    fun appTrack(t: Track): Map<String, Any?> = mapOf(
        "id" to "dz_${t.id}", "title" to t.title, "artist" to t.artist.name, "album" to t.album.title,
        "coverUrl" to albumCover(t.album), "durationSeconds" to t.duration, "isLiked" to false,
        "albumId" to t.album.id.toString(), "artistId" to t.artist.id.toString(), "addedAt" to 0L,
    )

    fun appAlbum(a: Album, withTracks: Boolean): Map<String, Any?> = mapOf(
        "id" to a.id.toString(), "title" to a.title, "artist" to a.artist.name, "coverUrl" to albumCover(a),
        "releaseYear" to a.year.toString(), "recordType" to a.recordType,
        "tracks" to if (withTracks) a.tracks.map { appTrack(it) } else emptyList(),
    )

    fun appArtist(a: Artist): Map<String, Any?> = mapOf(
        "id" to a.id.toString(), "name" to a.name, "imageUrl" to artistPicture(a),
        "monthlyListeners" to String.format(Locale.ITALY, "%,d fan", a.fans), "fanCount" to a.fans,
    )

    fun appPlaylist(p: PlaylistDef, id: String = p.id.toString()): Map<String, Any?> = tracksOf(p).let { list ->
        mapOf("id" to id, "title" to p.title, "description" to p.description, "coverUrl" to playlistPicture(p),
            "trackCount" to list.size, "tracks" to list.map { appTrack(it) }, "isPublic" to true)
    }

    fun curated(p: PlaylistDef): Map<String, Any?> = tracksOf(p).let { list ->
        mapOf("id" to "pl_${p.id}", "title" to p.title, "description" to p.description, "coverUrl" to playlistPicture(p),
            "category" to p.section, "trackCount" to list.size, "source" to "deezer_playlist_${p.id}",
            "featuredArtists" to featuredArtists(list))
    }

    // ---- generated media ----

    private val audioCache = object : LinkedHashMap<String, ByteArray>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, ByteArray>?) = size > 8
    }
    private val imageCache = object : LinkedHashMap<String, ByteArray>(64, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, ByteArray>?) = size > 200
    }

    /**
     * A mono 8 kHz 8-bit WAV: a melody of soft tones on a pentatonic scale, picked by a generator
     * seeded with the track id, so every track sounds different and always the same.
     */
    fun wav(seed: Long, seconds: Int): ByteArray = synchronized(audioCache) {
        audioCache.getOrPut("$seed/$seconds") {
            val rate = 8000
            val n = rate * seconds.coerceIn(1, 900)
            val out = ByteArrayOutputStream(44 + n)
            fun le(v: Int, size: Int) { for (i in 0 until size) out.write((v shr (8 * i)) and 0xff) }
            out.write("RIFF".toByteArray()); le(36 + n, 4); out.write("WAVEfmt ".toByteArray())
            le(16, 4); le(1, 2); le(1, 2); le(rate, 4); le(rate, 4); le(1, 2); le(8, 2)
            out.write("data".toByteArray()); le(n, 4)
            val scale = doubleArrayOf(261.63, 293.66, 329.63, 392.0, 440.0, 523.25, 587.33, 659.25)
            var state = seed * 6364136223846793005L + 1442695040888963407L
            val noteLen = rate / 2
            var freq = scale[0]
            for (i in 0 until n) {
                val pos = i % noteLen
                if (pos == 0) {
                    state = state * 6364136223846793005L + 1442695040888963407L
                    freq = scale[((state ushr 33) % scale.size).toInt()]
                }
                // Short fades at both ends of each note keep the tone free of clicks.
                val env = minOf(1.0, pos / 200.0, (noteLen - pos) / 400.0)
                val v = 0.45 * env * sin(2 * PI * freq * i / rate)
                out.write((128 + (v * 127).toInt()).coerceIn(0, 255))
            }
            out.toByteArray()
        }
    }

    /** Loudness of a generated WAV: integrated level (RMS, K-weighting left out) and peak, in dB. */
    fun loudness(wav: ByteArray): Pair<Float, Float> {
        var sum = 0.0
        var peak = 0.0
        for (i in 44 until wav.size) {
            val v = ((wav[i].toInt() and 0xff) - 128) / 128.0
            sum += v * v
            peak = maxOf(peak, abs(v))
        }
        val rms = sqrt(sum / maxOf(1, wav.size - 44))
        // Unlike a standard integrated loudness, no silence gating is applied here either: every
        // sample after the 44-byte header counts toward the level, so quiet passages pull it down.
        return (20 * log10(maxOf(rms, 1e-6)) - 0.691).toFloat() to (20 * log10(maxOf(peak, 1e-6))).toFloat()
    }

    /** A square PNG with a two-colour gradient chosen from the key, in place of a cover or photo. */
    fun png(key: String, size: Int): ByteArray = synchronized(imageCache) {
        val px = size.coerceIn(16, 600)
        imageCache.getOrPut("$key/$px") {
            System.setProperty("java.awt.headless", "true")
            val h = key.hashCode()
            val a = Color.getHSBColor(((h ushr 8) and 0xff) / 255f, 0.55f, 0.85f)
            val b = Color.getHSBColor(((h ushr 16) and 0xff) / 255f, 0.65f, 0.35f)
            val img = BufferedImage(px, px, BufferedImage.TYPE_INT_RGB)
            val g = img.createGraphics()
            g.paint = GradientPaint(0f, 0f, a, px.toFloat(), px.toFloat(), b)
            g.fillRect(0, 0, px, px)
            g.dispose()
            ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        }
    }

    companion object {
        /** stubs/catalogue.json, found from the working directory or a parent (or -Dstubs.catalogue). */
        fun locate(): File {
            System.getProperty("stubs.catalogue")?.let { return File(it) }
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                File(dir, "stubs/catalogue.json").takeIf { it.isFile }?.let { return it }
                dir = dir.parentFile
            }
            error("stubs/catalogue.json not found from ${File("").absolutePath}")
        }
    }
}

// Stand-in for the app's own backend, cloud library part: api/user/sync_library (GET reads, POST
// merges a device's full library into the stored one), api/user/sync_delta (GET catch-up since a
// revision with ETag / If-None-Match and 304, POST applies mutations once each by mutation_id) and
// the WebSocket api/user/ws, which pushes DELTA_UPDATE frames to the user's other devices.
// State is kept in memory per account.
package sonora.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

class LibrarySync(private val b: Backend) {
    class Event(val revision: Long, val deviceId: String, val mutationId: String, val action: String, val payload: JsonObject, val timestamp: Double) {
        fun dto() = mapOf("revision" to revision, "device_id" to deviceId, "mutation_id" to mutationId, "action" to action,
            "payload" to payload, "timestamp" to timestamp)
    }

    class Library {
        val lists = linkedMapOf(
            "playlists" to JsonArray(), "liked_tracks" to JsonArray(), "recently_played" to JsonArray(),
            "followed_artists" to JsonArray(), "saved_albums" to JsonArray(), "deleted_items" to JsonArray(),
        )
        var stats: JsonObject = JsonObject()
        var revision = 0L
        /** Revision of the last full upload: a device behind it must fetch the whole library again. */
        var fullSyncRevision = 0L
        var updatedAt = 0.0
        val events = ArrayList<Event>()
        val appliedMutations = HashSet<String>()
        val sockets = HashMap<WebSocket, String>()
        operator fun get(name: String): JsonArray = lists.getValue(name)
    }

    private val libraries = HashMap<String, Library>()
    fun lib(userId: String) = libraries.getOrPut(userId) { Library() }

    fun handle(c: Call): MockResponse? {
        val s = c.seg
        if (s.size != 3 || s[0] != "api" || s[1] != "user" || s[2] !in setOf("sync_library", "sync_delta", "ws")) return null
        val session = b.accounts.session(c) ?: return fail(401, "Sessione scaduta o non valida")
        val lib = lib(session.userId)
        return when {
            s[2] == "ws" -> MockResponse().withWebSocketUpgrade(socketListener(session.userId, c.header("X-Device-Id") ?: session.deviceId))
            s[2] == "sync_library" && c.method == "GET" -> json(snapshot(lib))
            s[2] == "sync_library" && c.method == "POST" -> {
                merge(lib, c.json)
                c.json.obj("device_info")?.let { d ->
                    b.accounts.touchDevice(session.userId, d.str("device_id").orEmpty(), d.str("device_name"), d.str("device_type"), d.str("app_version"), c)
                }
                json(snapshot(lib) + ("success" to true))
            }
            s[2] == "sync_delta" && c.method == "GET" -> catchUp(lib, c)
            s[2] == "sync_delta" && c.method == "POST" -> applyDelta(lib, session.userId, c.json)
            else -> fail(405, "Metodo non ammesso")
        }
    }

    private fun etag(lib: Library) = "\"rev-${lib.revision}-${lib.fullSyncRevision}\""

    private fun snapshot(lib: Library): Map<String, Any?> = lib.lists.entries.associate { (k, v) -> "${k}_json" to v.toString() } + mapOf(
        "listening_stats_json" to lib.stats.toString(), "server_time" to Accounts.now(), "updated_at" to lib.updatedAt, "revision" to lib.revision,
    )

    private fun catchUp(lib: Library, c: Call): MockResponse {
        val since = c.q("since_revision")?.toLongOrNull() ?: 0L
        val tag = etag(lib)
        if (c.header("If-None-Match") == tag && since >= lib.revision) {
            return MockResponse().setResponseCode(304).setHeader("ETag", tag)
        }
        // A client ahead of the server, behind the last full upload, or behind the kept log must reload everything.
        val oldestKept = lib.events.firstOrNull()?.revision ?: (lib.revision + 1)
        val full = since > lib.revision || since < lib.fullSyncRevision || (since < lib.revision && since + 1 < oldestKept)
        val events = if (full) emptyList() else lib.events.filter { it.revision > since }.map { it.dto() }
        return json(mapOf("success" to true, "revision" to lib.revision, "current_revision" to lib.revision, "server_time" to Accounts.now(),
            "require_full_sync" to full, "events" to events)).setHeader("ETag", tag)
    }

    private fun applyDelta(lib: Library, userId: String, j: JsonObject): MockResponse {
        val deviceId = j.str("device_id").orEmpty()
        val from = lib.revision
        val applied = ArrayList<String>()
        val ignored = ArrayList<String>()
        val fresh = ArrayList<Event>()
        for (m in j.arr("mutations").orEmpty().mapNotNull { it.takeIf { e -> e.isJsonObject }?.asJsonObject }) {
            val id = m.str("mutation_id").orEmpty()
            val action = m.str("action").orEmpty()
            val payload = m.obj("payload") ?: JsonObject()
            val ts = m.get("timestamp")?.takeUnless { it.isJsonNull }?.asDouble ?: Accounts.now()
            if (id.isBlank() || id in lib.appliedMutations || !apply(lib, action, payload, ts)) {
                ignored += id
                continue
            }
            lib.appliedMutations += id
            lib.revision++
            val e = Event(lib.revision, deviceId, id, action, payload, ts)
            lib.events += e
            fresh += e
            applied += id
        }
        while (lib.events.size > 2000) lib.events.removeAt(0)
        if (fresh.isNotEmpty()) {
            lib.updatedAt = Accounts.now()
            val frame = gson.toJson(mapOf("type" to "DELTA_UPDATE", "from_revision" to from, "to_revision" to lib.revision,
                "events" to fresh.map { it.dto() }, "timestamp" to Accounts.now()))
            lib.sockets.filterValues { it != deviceId }.keys.forEach { it.send(frame) }
        }
        return json(mapOf("success" to true, "revision" to lib.revision, "current_revision" to lib.revision, "server_time" to Accounts.now(),
            "applied" to applied, "applied_mutations" to applied, "ignored" to ignored, "ignored_mutations" to ignored,
            "require_full_sync" to ((j.long("base_revision") ?: 0L) > from)))
    }

    private fun JsonArray.indexOfId(id: String?): Int = indexOfFirst { it.isJsonObject && it.asJsonObject.str("id") == id }
    private fun JsonArray.removeId(id: String?): Boolean = indexOfId(id).let { if (it >= 0) { remove(it); true } else false }
    private fun JsonArray.upsert(item: JsonObject, front: Boolean = false) {
        val i = indexOfId(item.str("id"))
        when {
            i >= 0 -> set(i, item)
            front -> { val all = toList(); while (size() > 0) remove(0); add(item); all.forEach(::add) }
            else -> add(item)
        }
    }
    private fun tombstone(lib: Library, id: String, at: Double) {
        lib["deleted_items"].removeId(id)
        lib["deleted_items"].add(toTree(mapOf("id" to id, "deleted_at" to at, "revoked" to false)))
    }

    /** Applies one mutation to the stored library; false for an unknown action or a payload it cannot use. */
    private fun apply(lib: Library, action: String, p: JsonObject, at: Double): Boolean {
        fun playlist(): JsonObject? = lib["playlists"].firstOrNull { it.isJsonObject && it.asJsonObject.str("id") == p.str("playlist_id") }?.asJsonObject
        fun tracksOf(pl: JsonObject): JsonArray = pl.arr("tracks") ?: JsonArray().also { pl.add("tracks", it) }
        when (action) {
            "LIKE_TRACK" -> { val t = p.obj("track") ?: return false; t.addProperty("isLiked", true); lib["liked_tracks"].upsert(t, front = true); lib["deleted_items"].removeId(t.str("id")) }
            "UNLIKE_TRACK" -> { val id = p.str("track_id") ?: return false; lib["liked_tracks"].removeId(id); tombstone(lib, id, at) }
            "SAVE_ALBUM" -> lib["saved_albums"].upsert(p.obj("album") ?: return false, front = true)
            "UNSAVE_ALBUM" -> lib["saved_albums"].removeId(p.str("album_id") ?: return false)
            "FOLLOW_ARTIST" -> lib["followed_artists"].upsert(p.obj("artist") ?: return false, front = true)
            "UNFOLLOW_ARTIST" -> lib["followed_artists"].removeId(p.str("artist_id") ?: return false)
            "CREATE_PLAYLIST" -> { val pl = p.obj("playlist") ?: return false; lib["playlists"].upsert(pl); lib["deleted_items"].removeId(pl.str("id")) }
            "DELETE_PLAYLIST" -> { val id = p.str("playlist_id") ?: return false; lib["playlists"].removeId(id); tombstone(lib, id, at) }
            "UPDATE_PLAYLIST_METADATA" -> {
                val pl = playlist() ?: return false
                p.str("name")?.let { pl.addProperty("title", it) }
                p.str("description")?.let { pl.addProperty("description", it) }
                p.bool("is_public")?.let { pl.addProperty("isPublic", it) }
                if (p.has("custom_cover_url")) pl.add("customCoverUrl", p.get("custom_cover_url"))
            }
            "PLAYLIST_ADD_TRACK" -> {
                val pl = playlist() ?: return false
                val t = p.obj("track") ?: return false
                if (tracksOf(pl).indexOfId(t.str("id")) < 0) tracksOf(pl).add(t)
                pl.addProperty("trackCount", tracksOf(pl).size())
                lib["deleted_items"].removeId("${p.str("playlist_id")}:${t.str("id")}")
            }
            "PLAYLIST_REMOVE_TRACK" -> {
                val pl = playlist() ?: return false
                val id = p.str("track_id") ?: return false
                tracksOf(pl).removeId(id)
                pl.addProperty("trackCount", tracksOf(pl).size())
                tombstone(lib, "${p.str("playlist_id")}:$id", at)
            }
            "REORDER_PLAYLIST_TRACKS" -> {
                val pl = playlist() ?: return false
                val order = p.arr("track_ids")?.map { it.asString } ?: return false
                val old = tracksOf(pl).map { it.asJsonObject }
                val sorted = order.mapNotNull { id -> old.firstOrNull { it.str("id") == id } } + old.filter { it.str("id") !in order }
                pl.add("tracks", JsonArray().also { a -> sorted.forEach(a::add) })
            }
            else -> return false
        }
        return true
    }

    /**
     * A device's full upload: its items replace the stored ones with the same id, stored items it
     * does not have stay unless a tombstone (from either side) removes them, tombstones are joined.
     */
    private fun merge(lib: Library, j: JsonObject) {
        val deleted = lib["deleted_items"]
        for (t in parseArray(j.str("deleted_items_json"))) if (t.isJsonObject) {
            val id = t.asJsonObject.str("id")
            val old = deleted.indexOfId(id)
            if (old < 0) deleted.add(t) else if ((t.asJsonObject.get("deleted_at")?.asDouble ?: 0.0) > (deleted[old].asJsonObject.get("deleted_at")?.asDouble ?: 0.0)) deleted.set(old, t)
        }
        val gone = deleted.mapNotNull { it.takeIf { e -> e.isJsonObject }?.asJsonObject?.str("id") }.toSet()
        for (name in listOf("playlists", "liked_tracks", "recently_played", "followed_artists", "saved_albums")) {
            val incoming = parseArray(j.str("${name}_json"))
            val ids = incoming.mapNotNull { it.takeIf { e -> e.isJsonObject }?.asJsonObject?.str("id") }.toSet()
            val merged = JsonArray()
            incoming.forEach(merged::add)
            lib[name].forEach { e ->
                val id = (e as? JsonObject)?.str("id")
                if (id != null && id !in ids && (name == "recently_played" || id !in gone)) merged.add(e)
            }
            // Items the uploading device still has win over an older tombstone of theirs.
            if (name != "recently_played") ids.forEach { id -> if (id in gone && incoming.any { (it as? JsonObject)?.str("id") == id }) deleted.removeId(id) }
            val list = lib[name]
            while (list.size() > 0) list.remove(0)
            (if (name == "recently_played") merged.take(200) else merged.toList()).forEach(list::add)
        }
        j.str("listening_stats_json")?.let { text ->
            runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()?.takeIf { it.size() > 0 }?.let { lib.stats = it }
        }
        lib.revision++
        lib.fullSyncRevision = lib.revision
        lib.updatedAt = Accounts.now()
    }

    fun setCover(userId: String, playlistId: String, url: String) {
        lib(userId)["playlists"].firstOrNull { (it as? JsonObject)?.str("id") == playlistId }?.asJsonObject?.addProperty("customCoverUrl", url)
    }

    fun closeSockets(userId: String, deviceId: String) {
        lib(userId).sockets.filterValues { it == deviceId }.keys.forEach { it.close(4001, "Dispositivo disconnesso") }
    }

    private fun socketListener(userId: String, deviceId: String) = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) { synchronized(b) { lib(userId).sockets[webSocket] = deviceId } }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(1000, null) }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { synchronized(b) { lib(userId).sockets.remove(webSocket) } }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { synchronized(b) { lib(userId).sockets.remove(webSocket) } }
    }

    /** Public parts of a user's library for the profile page. */
    fun publicPart(userId: String): Triple<List<JsonElement>, List<JsonElement>, Library> {
        val lib = lib(userId)
        val publicPlaylists = lib["playlists"].filter { (it as? JsonObject)?.bool("isPublic") == true }
        return Triple(publicPlaylists, lib["recently_played"].take(10), lib)
    }
}

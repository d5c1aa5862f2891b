// Stand-in for the app's own backend, party (listen together) part: REST api/party/rooms (create,
// find, terminate with X-Party-Host-Token), the WebSocket api/party/ws/{CODE} (participants from the
// X-Party-* headers, shared queue, playback state, guest permissions, party_ping -> party_pong,
// every change broadcast as a "state" frame, "party_terminated" on close) and the friend
// invitations api/party/invitations, /pending and /{id}/respond.
package sonora.stubs

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import java.security.SecureRandom

class Party(private val b: Backend) {
    class Participant(val id: String, var name: String, var isHost: Boolean, val joinedAt: Double = Accounts.now())
    class Item(val queueItemId: String, val track: JsonElement, val addedById: String, val addedByName: String) {
        val trackId: String? get() = (track as? JsonObject)?.str("id")
    }
    class Room(val code: String, val hostToken: String, val hostUserId: String?) {
        val participants = LinkedHashMap<String, Participant>()
        val sockets = HashMap<WebSocket, String>()
        val queue = ArrayList<Item>()
        var currentId: String? = null
        var isPlaying = false
        var positionMs = 0L
        var anchorMs = System.currentTimeMillis()
        var allowGuestControls = false
        var revision = 0
        var nextItem = 1

        fun position(now: Long = System.currentTimeMillis()) = if (isPlaying) positionMs + (now - anchorMs) else positionMs
        fun setPlayback(playing: Boolean, pos: Long?) {
            val now = System.currentTimeMillis()
            positionMs = (pos ?: position(now)).coerceAtLeast(0L)
            anchorMs = now
            isPlaying = playing
        }
    }
    class Invitation(val id: String, val roomCode: String, val senderId: String, val receiverId: String, val createdAt: Double = Accounts.now()) {
        var status = "pending"
    }

    val rooms = HashMap<String, Room>()
    private val invitations = LinkedHashMap<String, Invitation>()
    private val random = SecureRandom()

    private fun newCode(): String {
        val letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        while (true) {
            val code = (1..6).map { letters[random.nextInt(letters.length)] }.joinToString("")
            if (code !in rooms) return code
        }
    }

    fun handle(c: Call): MockResponse? {
        val s = c.seg
        if (s.size < 3 || s[0] != "api" || s[1] != "party") return null
        return when {
            s[2] == "rooms" && s.size == 3 && c.method == "POST" -> {
                val room = Room(newCode(), "host_" + java.util.UUID.randomUUID(), b.accounts.user(c)?.id)
                rooms[room.code] = room
                log("party ${room.code} created")
                json(mapOf("roomCode" to room.code, "hostToken" to room.hostToken, "createdAt" to Accounts.now()))
            }
            s[2] == "rooms" && s.size == 4 -> {
                val room = rooms[s[3].uppercase()] ?: return fail(404, "Party non trovato o terminato")
                when (c.method) {
                    "GET" -> json(mapOf("roomCode" to room.code, "participants" to room.participants.size, "queueLength" to room.queue.size,
                        "allowGuestControls" to room.allowGuestControls))
                    "DELETE" -> if (c.header("X-Party-Host-Token") != room.hostToken) fail(403, "Solo l'host può terminare il Party") else {
                        terminate(room)
                        json(mapOf("success" to true, "message" to "Party terminato"))
                    }
                    else -> fail(405, "Metodo non ammesso")
                }
            }
            s[2] == "ws" && s.size == 4 -> {
                val room = rooms[s[3].uppercase()] ?: return fail(404, "Party non trovato o terminato")
                val pid = c.header("X-Party-Participant-Id")?.takeIf { it.isNotBlank() } ?: return fail(400, "X-Party-Participant-Id mancante")
                val name = c.header("X-Party-Display-Name")?.trim()?.ifBlank { null } ?: "Ospite"
                val host = c.header("X-Party-Host-Token") == room.hostToken
                MockResponse().withWebSocketUpgrade(listener(room, pid, name, host))
            }
            s[2] == "invitations" -> invitations(c, s.drop(3))
            else -> null
        }
    }

    private fun terminate(room: Room) {
        rooms.remove(room.code)
        val frame = gson.toJson(mapOf("type" to "party_terminated", "roomCode" to room.code, "serverSentAtMs" to System.currentTimeMillis()))
        room.sockets.keys.forEach { it.send(frame); it.close(1000, "Party terminato") }
        room.sockets.clear()
        invitations.values.filter { it.roomCode == room.code && it.status == "pending" }.forEach { it.status = "expired" }
        log("party ${room.code} terminated")
    }

    private fun state(room: Room): String {
        val now = System.currentTimeMillis()
        val pos = room.position(now)
        return gson.toJson(mapOf(
            "type" to "state", "serverSentAtMs" to now, "roomCode" to room.code,
            "participants" to room.participants.values.map { mapOf("id" to it.id, "name" to it.name, "isHost" to it.isHost, "joinedAt" to it.joinedAt) },
            "queue" to room.queue.map { mapOf("queueItemId" to it.queueItemId, "track" to it.track, "addedById" to it.addedById, "addedByName" to it.addedByName) },
            "currentQueueItemId" to room.currentId, "isPlaying" to room.isPlaying, "positionSeconds" to (pos / 1000).toInt(),
            // The position is given as of the send time, which is also the playback anchor.
            "positionMs" to pos, "playbackUpdatedAtMs" to now, "allowGuestControls" to room.allowGuestControls, "revision" to room.revision,
        ))
    }

    private fun broadcast(room: Room) {
        room.revision++
        val frame = state(room)
        room.sockets.keys.forEach { it.send(frame) }
    }

    private fun listener(room: Room, pid: String, name: String, host: Boolean) = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response): Unit = synchronized(b) {
            if (rooms[room.code] !== room) { webSocket.close(1000, "Party terminato"); return@synchronized }
            val p = room.participants.getOrPut(pid) { Participant(pid, name, host) }
            p.name = name
            p.isHost = p.isHost || host
            room.sockets.entries.filter { it.value == pid }.map { it.key }.forEach { room.sockets.remove(it); it.close(1000, "Connessione sostituita") }
            room.sockets[webSocket] = pid
            broadcast(room)
        }

        override fun onMessage(webSocket: WebSocket, text: String): Unit = synchronized(b) {
            val m = runCatching { com.google.gson.JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return@synchronized
            val p = room.participants[pid] ?: return@synchronized
            if (m.str("action") == "party_ping") {
                val recv = System.currentTimeMillis()
                webSocket.send(gson.toJson(mapOf("type" to "party_pong", "clientSendMs" to (m.long("clientSendMs") ?: 0L),
                    "serverRecvAtMs" to recv, "serverSentAtMs" to System.currentTimeMillis())))
                return@synchronized
            }
            if (act(room, p, m)) broadcast(room)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(1000, null) }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = gone(webSocket)
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = gone(webSocket)

        private fun gone(webSocket: WebSocket): Unit = synchronized(b) {
            if (room.sockets.remove(webSocket) != null && room.sockets.values.none { it == pid }) {
                room.participants.remove(pid)
                if (rooms[room.code] === room) broadcast(room)
            }
        }
    }

    /** Applies one client action; false when nothing changed (unknown action, no permission, unknown item). */
    private fun act(room: Room, p: Participant, m: JsonObject): Boolean {
        val control = p.isHost || room.allowGuestControls
        fun add(track: JsonElement): Item = Item("q${room.nextItem++}", track, p.id, p.name).also { room.queue += it }
        fun index(id: String?) = room.queue.indexOfFirst { it.queueItemId == id }
        fun current(i: Item?, playing: Boolean, pos: Long?) { room.currentId = i?.queueItemId; room.setPlayback(playing && i != null, pos) }
        when (m.str("action")) {
            "add_track" -> {
                val item = add(m.get("track")?.takeIf { it.isJsonObject } ?: return false)
                if (room.currentId == null) current(item, false, 0)
            }
            "import_playlist" -> {
                val tracks = m.arr("tracks")?.filter { it.isJsonObject }?.take(50) ?: return false
                if (tracks.isEmpty()) return false
                val first = tracks.map { add(it) }.first()
                if (room.currentId == null) current(first, false, 0)
            }
            "set_permissions" -> { if (!p.isHost) return false; room.allowGuestControls = m.bool("allowGuestControls") == true }
            "play_track" -> { if (!control) return false; current(room.queue.getOrNull(index(m.str("queueItemId"))) ?: return false, true, 0) }
            "remove_track" -> {
                val i = index(m.str("queueItemId"))
                if (i < 0 || !(control || room.queue[i].addedById == p.id)) return false
                room.queue.removeAt(i)
                if (room.currentId == m.str("queueItemId")) current(room.queue.getOrNull(i), room.isPlaying, 0)
            }
            "play_pause" -> { if (!control || room.currentId == null) return false; room.setPlayback(m.bool("isPlaying") == true, m.long("positionMs")) }
            "next", "previous" -> {
                if (!control) return false
                val i = index(room.currentId)
                val target = if (m.str("action") == "next") i + 1 else i - 1
                if (target !in room.queue.indices) { if (m.str("action") == "next") room.setPlayback(false, null) else room.setPlayback(room.isPlaying, 0) }
                else current(room.queue[target], true, 0)
            }
            "host_play_track", "host_set_current" -> {
                if (!p.isHost) return false
                val track = m.get("track")?.takeIf { it.isJsonObject } ?: return false
                val id = track.asJsonObject.str("id")
                val item = room.queue.firstOrNull { id != null && it.trackId == id } ?: add(track)
                if (m.str("action") == "host_play_track") current(item, true, 0)
                else current(item, m.bool("isPlaying") == true, m.long("positionMs") ?: 0L)
            }
            "sync_playback" -> {
                if (!control) return false
                m.str("queueItemId")?.let { id -> if (index(id) < 0) return false; room.currentId = id }
                room.setPlayback(m.bool("isPlaying") == true, m.long("positionMs") ?: m.long("positionSeconds")?.times(1000))
            }
            "move_track" -> {
                if (!control) return false
                val from = index(m.str("queueItemId"))
                if (from < 0) return false
                val item = room.queue.removeAt(from)
                val to = m.long("toIndex")?.toInt() ?: index(m.str("targetQueueItemId")).let { t ->
                    if (t < 0) { room.queue.add(from, item); return false }
                    if (m.bool("placeAfter") == true) t + 1 else t
                }
                room.queue.add(to.coerceIn(0, room.queue.size), item)
            }
            else -> return false
        }
        return true
    }

    private fun invitations(c: Call, rest: List<String>): MockResponse? {
        val me = b.accounts.user(c) ?: return fail(401, "Sessione scaduta o non valida")
        return when {
            rest.isEmpty() && c.method == "POST" -> {
                val code = c.json.str("room_code")?.uppercase().orEmpty()
                val room = rooms[code] ?: return fail(404, "Party non trovato o terminato")
                val to = b.accounts.byName(c.json.str("receiver_id"))?.takeIf { it.verified } ?: return fail(404, "Utente non trovato")
                if (to.id == me.id) return fail(400, "Non puoi invitare te stesso")
                val inv = invitations.values.firstOrNull { it.roomCode == room.code && it.receiverId == to.id && it.status == "pending" }
                    ?: Invitation("inv_${invitations.size + 1}", room.code, me.id, to.id).also { invitations[it.id] = it }
                json(mapOf("status" to "sent", "invitation_id" to inv.id, "room_code" to room.code, "message" to "Invito inviato a ${to.displayName}"))
            }
            rest == listOf("pending") && c.method == "GET" -> {
                invitations.values.filter { it.status == "pending" && it.roomCode !in rooms }.forEach { it.status = "expired" }
                val list = invitations.values.filter { it.receiverId == me.id && it.status == "pending" }.map { dto(it) }
                json(mapOf("status" to "ok", "invitations" to list, "count" to list.size))
            }
            rest.size == 2 && rest[1] == "respond" && c.method == "POST" -> {
                val inv = invitations[rest[0]]?.takeIf { it.receiverId == me.id } ?: return fail(404, "Invito non trovato")
                if (inv.status != "pending") return fail(410, "Invito non più valido")
                val accept = c.json.str("action").equals("accept", ignoreCase = true)
                if (accept && inv.roomCode !in rooms) { inv.status = "expired"; return fail(410, "Il Party non è più attivo") }
                inv.status = if (accept) "accepted" else "declined"
                json(mapOf("status" to inv.status, "action" to c.json.str("action"), "room_code" to inv.roomCode.takeIf { accept },
                    "message" to if (accept) "Invito accettato" else "Invito rifiutato"))
            }
            else -> null
        }
    }

    private fun dto(i: Invitation): Map<String, Any?> {
        val from = b.accounts.byId[i.senderId]
        return mapOf("invitation_id" to i.id, "room_code" to i.roomCode, "sender_id" to i.senderId, "sender_username" to from?.username,
            "sender_display_name" to from?.displayName, "sender_avatar_url" to from?.avatarUrl, "receiver_id" to i.receiverId,
            "status" to i.status, "created_at" to i.createdAt)
    }
}

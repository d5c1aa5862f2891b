// Stand-in for the app's own backend, community part: api/friends (list with listening activity),
// api/friends/requests, api/friends/request (send; a request crossing one already received
// becomes a friendship), api/friends/respond (accept / reject / cancel), DELETE api/friends/{id}.
// Listening activity comes from the playback heartbeats and play events the same server receives.
package sonora.stubs

import okhttp3.mockwebserver.MockResponse

class Friends(private val b: Backend) {
    class Request(val id: Long, val from: String, val to: String, val createdAt: Double = Accounts.now())

    private val requests = ArrayList<Request>()
    private val friendships = HashMap<Set<String>, Double>()
    private var nextId = 1L

    fun areFriends(a: String, c: String) = friendships.containsKey(setOf(a, c))

    fun handle(c: Call): MockResponse? {
        val s = c.seg
        if (s.size < 2 || s[0] != "api" || s[1] != "friends") return null
        val me = b.accounts.user(c) ?: return fail(401, "Sessione scaduta o non valida")
        return when {
            s.size == 2 && c.method == "GET" -> {
                val list = friendships.entries.filter { me.id in it.key }.mapNotNull { (pair, since) ->
                    b.accounts.byId[(pair - me.id).first()]?.let { f -> friendDto(f, since) }
                }.sortedWith(compareByDescending<Map<String, Any?>> { it["is_listening"] as Boolean }.thenBy { (it["username"] as String).lowercase() })
                json(mapOf("friends" to list, "count" to list.size))
            }
            s.size == 3 && s[2] == "requests" && c.method == "GET" -> json(mapOf(
                "incoming" to requests.filter { it.to == me.id }.mapNotNull { r -> b.accounts.byId[r.from]?.let { requestDto(r, it) } },
                "outgoing" to requests.filter { it.from == me.id }.mapNotNull { r -> b.accounts.byId[r.to]?.let { requestDto(r, it) } },
            ))
            s.size == 3 && s[2] == "request" && c.method == "POST" -> {
                val target = b.accounts.byName(c.json.str("target_user_id"))?.takeIf { it.verified } ?: return fail(404, "Utente non trovato")
                if (target.id == me.id) return fail(400, "Non puoi aggiungere te stesso")
                if (areFriends(me.id, target.id)) return fail(409, "Siete già amici")
                requests.firstOrNull { it.from == target.id && it.to == me.id }?.let { r ->
                    requests.remove(r)
                    friendships[setOf(me.id, target.id)] = Accounts.now()
                    return json(mapOf("status" to "accepted", "action" to "accept", "message" to "Ora tu e ${target.displayName} siete amici"))
                }
                if (requests.any { it.from == me.id && it.to == target.id }) {
                    return json(mapOf("status" to "pending", "action" to "none", "message" to "Richiesta già inviata"))
                }
                requests += Request(nextId++, me.id, target.id)
                json(mapOf("status" to "pending", "action" to "sent", "message" to "Richiesta inviata a ${target.displayName}"))
            }
            s.size == 3 && s[2] == "respond" && c.method == "POST" -> {
                val j = c.json
                val action = j.str("action").orEmpty().lowercase()
                val other = b.accounts.byName(j.str("friend_id"))?.id
                val r = requests.firstOrNull { r ->
                    (j.long("request_id")?.let { it == r.id } ?: (other != null && (r.from == other || r.to == other))) &&
                        (if (action == "cancel") r.from == me.id else r.to == me.id)
                } ?: return fail(404, "Richiesta non trovata")
                requests.remove(r)
                val name = b.accounts.byId[if (r.from == me.id) r.to else r.from]?.displayName.orEmpty()
                when (action) {
                    "accept" -> {
                        friendships[setOf(r.from, r.to)] = Accounts.now()
                        json(mapOf("status" to "accepted", "action" to action, "message" to "Ora tu e $name siete amici"))
                    }
                    "cancel" -> json(mapOf("status" to "cancelled", "action" to action, "message" to "Richiesta annullata"))
                    else -> json(mapOf("status" to "rejected", "action" to action, "message" to "Richiesta rifiutata"))
                }
            }
            s.size == 3 && c.method == "DELETE" -> {
                val other = b.accounts.byName(s[2])?.id ?: return fail(404, "Utente non trovato")
                if (friendships.remove(setOf(me.id, other)) == null) return fail(404, "Non siete amici")
                json(mapOf("success" to true, "message" to "Amicizia rimossa"))
            }
            else -> null
        }
    }

    private fun friendDto(f: Accounts.Account, since: Double): Map<String, Any?> {
        val activity = b.catalogueApi.activity(f.id)
        return mapOf(
            "id" to f.id, "username" to f.username, "display_name" to f.displayName, "avatar_url" to f.avatarUrl, "bio" to f.bio,
            "account_tier" to "free", "is_pro" to false, "friendship_created_at" to since,
            "is_listening" to (activity?.listening == true), "last_track" to activity?.let { a ->
                val t = b.cat.track(a.trackId)
                mapOf("id" to a.trackId, "title" to (t?.title ?: a.trackTitle), "artist" to t?.artist?.name.orEmpty(),
                    "albumArtUrl" to t?.let { b.cat.albumCover(it.album, 250) }.orEmpty(), "timestamp" to a.at)
            },
        )
    }

    private fun requestDto(r: Request, other: Accounts.Account) = mapOf(
        "request_id" to r.id, "user_id" to other.id, "username" to other.username, "display_name" to other.displayName,
        "avatar_url" to other.avatarUrl, "bio" to other.bio, "account_tier" to "free", "is_pro" to false, "created_at" to r.createdAt,
    )
}

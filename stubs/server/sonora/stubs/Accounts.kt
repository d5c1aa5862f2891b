// Stand-in for the app's own backend, accounts part: api/auth/* (register, e-mail code verify and
// resend, login with optional login code, forgot/verify/reset password, change-password, refresh,
// me, redeem_pro), api/license/redeem, api/user/profile, api/user/avatar, api/user/playlist/cover,
// api/user/devices, api/users/search and api/users/{name}, and the uploaded images under /avatars
// and /playlist_covers.
// Sign-in is a plain stand-in: a registered e-mail (or username) and its password sign in; the codes
// a real server would e-mail are printed in the log. Every account is free tier; redeeming a licence
// or Pro code is always refused.
package sonora.stubs

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID

class Accounts(private val b: Backend) {
    class Account(
        val id: String, var username: String, var email: String, var passwordHash: String, val salt: String,
        var displayName: String, var bio: String = "", var avatarUrl: String = "", var verified: Boolean = false,
        val createdAt: Double = now(),
    )
    class Session(val access: String, val refresh: String, val userId: String, val deviceId: String, val expiresAtMs: Long)
    class Device(
        val userId: String, val deviceId: String, var name: String, var type: String = "android", var appVersion: String = "",
        var ip: String? = null, var lastActive: Double = now(), val createdAt: Double = now(),
    ) { val id: String = "dev_" + (userId + deviceId).hashCode().toUInt().toString(16) }
    private class Ticket(val userId: String, var code: String, val deviceId: String)

    val byId = LinkedHashMap<String, Account>()
    private val sessions = HashMap<String, Session>()          // by access token
    private val refreshTokens = HashMap<String, Session>()     // by refresh token
    val devices = LinkedHashMap<String, Device>()               // by userId|deviceId
    private val registrationCodes = HashMap<String, String>()  // userId -> code
    private val loginTickets = HashMap<String, Ticket>()
    private val resetCodes = HashMap<String, String>()         // userId -> code
    private val resetTokens = HashMap<String, String>()        // token -> userId
    private val images = HashMap<String, Pair<ByteArray, String>>()
    /** Last code "sent" to each e-mail address, for the launcher and tests that play the user. */
    val sentCodes = LinkedHashMap<String, String>()
    private val random = SecureRandom()

    fun byName(name: String?): Account? = name?.trim()?.lowercase()?.let { n ->
        byId[name.trim()] ?: byId.values.firstOrNull { it.username.lowercase() == n || it.email.lowercase() == n }
    }

    fun create(username: String, email: String, password: String, displayName: String, verified: Boolean): Account {
        val salt = token(8)
        val a = Account("u_" + UUID.randomUUID().toString().take(8), username.trim(), email.trim(), hash(password, salt), salt,
            displayName.trim().ifBlank { username.trim() }, verified = verified)
        byId[a.id] = a
        return a
    }

    private fun hash(password: String, salt: String) =
        MessageDigest.getInstance("SHA-256").digest((salt + password).toByteArray()).joinToString("") { "%02x".format(it) }

    private fun token(bytes: Int) = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(bytes).also(random::nextBytes))
    private fun code() = (100000 + random.nextInt(900000)).toString()

    private fun send(a: Account, code: String, what: String) {
        sentCodes[a.email.lowercase()] = code
        log("e-mail to ${a.email} ($what): code $code")
    }

    /** The session of the request's bearer token, when it is known, unexpired and its device not revoked. */
    fun session(c: Call): Session? {
        val s = c.bearer?.let { sessions[it] } ?: return null
        if (s.expiresAtMs < System.currentTimeMillis()) return null
        devices["${s.userId}|${s.deviceId}"]?.lastActive = now()
        return s
    }

    fun user(c: Call): Account? = session(c)?.let { byId[it.userId] }

    private fun openSession(a: Account, deviceId: String, c: Call): Map<String, Any?> {
        val dev = deviceId.ifBlank { c.header("X-Device-ID") ?: "unknown" }
        val s = Session(token(24), token(32), a.id, dev, System.currentTimeMillis() + b.accessTtlMs)
        sessions[s.access] = s
        refreshTokens[s.refresh] = s
        touchDevice(a.id, dev, null, null, null, c)
        return mapOf("success" to true, "token" to s.access, "refresh_token" to s.refresh, "user" to authUser(a))
    }

    fun touchDevice(userId: String, deviceId: String, name: String?, type: String?, appVersion: String?, c: Call?) {
        if (deviceId.isBlank()) return
        val d = devices.getOrPut("$userId|$deviceId") { Device(userId, deviceId, name ?: "Dispositivo Android") }
        name?.takeIf { it.isNotBlank() }?.let { d.name = it }
        type?.takeIf { it.isNotBlank() }?.let { d.type = it }
        appVersion?.takeIf { it.isNotBlank() }?.let { d.appVersion = it }
        c?.req?.requestUrl?.let { d.ip = c.req.getHeader("X-Forwarded-For") ?: "127.0.0.1" }
        d.lastActive = now()
    }

    fun authUser(a: Account) = mapOf(
        "id" to a.id, "username" to a.username, "email" to a.email, "account_tier" to "free", "license_code" to null,
        "display_name" to a.displayName, "avatar_url" to a.avatarUrl, "bio" to a.bio,
    )

    fun handle(c: Call): MockResponse? {
        val s = c.seg
        if (s.size >= 2 && s[0] == "api" && s[1] == "auth" && c.method == "POST") return auth(c, s.getOrNull(2) ?: "")
        if (c.isGet("api", "auth", "me")) return session(c)?.let { json(mapOf("success" to true, "user" to authUser(byId[it.userId]!!))) }
            ?: fail(401, "Sessione scaduta o non valida")
        if (c.isPost("api", "license", "redeem")) return fail(403, "Codice licenza non valido o già utilizzato.")
        if (s.size == 2 && s[0] in setOf("avatars", "playlist_covers") && c.method == "GET") {
            val img = images["/${s[0]}/${s[1]}"] ?: return fail(404, "Immagine non trovata")
            return bytes(img.first, img.second, c)
        }
        if (s.size >= 2 && s[0] == "api" && s[1] == "user") return userArea(c, s.drop(2))
        if (s.size == 3 && s[0] == "api" && s[1] == "users" && c.method == "GET") {
            if (s[2] == "search") {
                val w = b.cat.words(c.q("q"))
                if (w.isEmpty()) return json(mapOf("users" to emptyList<Any>()))
                val found = byId.values.filter { a -> a.verified && w.all { it in b.cat.norm(a.username + " " + a.displayName) } }
                return json(mapOf("users" to found.take(c.qInt("limit", 20)).map { b.publicProfile(it, full = false) }))
            }
            val a = byName(s[2])?.takeIf { it.verified } ?: return fail(404, "Utente non trovato")
            return json(b.publicProfile(a, full = true))
        }
        return null
    }

    private fun auth(c: Call, op: String): MockResponse {
        val j = c.json
        val dev = j.str("device_id").orEmpty()
        when (op) {
            "register" -> {
                val username = j.str("username")?.trim().orEmpty()
                val email = j.str("email")?.trim().orEmpty()
                val password = j.str("password").orEmpty()
                if (!Regex("[A-Za-z0-9._]{3,30}").matches(username)) return fail(400, "Username non valido (3-30 caratteri: lettere, numeri, punto, trattino basso).")
                if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) return fail(400, "Indirizzo e-mail non valido.")
                if (password.length < 6) return fail(400, "La password deve avere almeno 6 caratteri.")
                if (byName(username) != null) return fail(409, "Username già in uso.")
                if (byName(email) != null) return fail(409, "E-mail già registrata.")
                val a = create(username, email, password, j.str("display_name").orEmpty(), verified = false)
                registrationCodes[a.id] = code().also { send(a, it, "registration") }
                return json(mapOf("success" to true, "requires_verification" to true, "email_masked" to masked(email),
                    "user" to authUser(a), "message" to "Ti abbiamo inviato un codice a ${masked(email)}."))
            }
            "verify-registration" -> {
                val a = byName(j.str("username")) ?: return fail(404, "Account non trovato.")
                if (a.verified) return fail(400, "Account già verificato.")
                if (registrationCodes[a.id] != j.str("code")?.trim()) return fail(400, "Codice non valido o scaduto.")
                registrationCodes.remove(a.id)
                a.verified = true
                return json(openSession(a, dev, c) + ("message" to "Account verificato."))
            }
            "resend-registration-code" -> {
                val a = byName(j.str("username"))?.takeIf { !it.verified } ?: return fail(404, "Nessuna registrazione in attesa per questo utente.")
                registrationCodes[a.id] = code().also { send(a, it, "registration") }
                return json(mapOf("success" to true, "message" to "Nuovo codice inviato a ${masked(a.email)}."))
            }
            "login" -> {
                val a = byName(j.str("username"))
                if (a == null || hash(j.str("password").orEmpty(), a.salt) != a.passwordHash) return fail(401, "Credenziali non valide.")
                if (!a.verified) return fail(403, "Account non ancora verificato: inserisci il codice ricevuto via e-mail.")
                if (!b.loginCodes) return json(openSession(a, dev, c))
                val ticket = token(16)
                loginTickets[ticket] = Ticket(a.id, code(), dev).also { send(a, it.code, "login") }
                return json(mapOf("success" to true, "requires_2fa" to true, "login_ticket" to ticket,
                    "email_masked" to masked(a.email), "message" to "Codice di sicurezza inviato a ${masked(a.email)}."))
            }
            "verify-login" -> {
                val t = loginTickets[j.str("login_ticket")] ?: return fail(400, "Sessione di accesso scaduta.")
                if (t.code != j.str("code")?.trim()) return fail(400, "Codice di sicurezza non valido o scaduto.")
                loginTickets.remove(j.str("login_ticket"))
                return json(openSession(byId[t.userId]!!, dev.ifBlank { t.deviceId }, c))
            }
            "resend-login-code" -> {
                // The ticket, or else the latest ticket of the account it names.
                val t = loginTickets[j.str("login_ticket")] ?: byName(j.str("login_ticket"))?.let { a -> loginTickets.values.lastOrNull { it.userId == a.id } }
                    ?: return fail(400, "Sessione di accesso scaduta.")
                val a = byId[t.userId]!!
                t.code = code().also { send(a, it, "login") }
                return json(mapOf("success" to true, "message" to "Nuovo codice inviato a ${masked(a.email)}."))
            }
            "forgot-password" -> {
                val a = byName(j.str("identifier"))
                if (a != null) resetCodes[a.id] = code().also { send(a, it, "password reset") }
                return json(mapOf("success" to true, "masked_email" to a?.email?.let(::masked),
                    "message" to "Se l'account esiste, abbiamo inviato un codice di ripristino."))
            }
            "verify-reset-code" -> {
                val a = byName(j.str("identifier"))
                if (a == null || resetCodes[a.id] == null || resetCodes[a.id] != j.str("code")?.trim()) {
                    return json(mapOf("success" to false, "message" to "Codice non valido o scaduto."), 400)
                }
                resetCodes.remove(a.id)
                val t = token(24)
                resetTokens[t] = a.id
                return json(mapOf("success" to true, "reset_token" to t, "masked_email" to masked(a.email), "username" to a.username))
            }
            "reset-password" -> {
                val a = resetTokens[j.str("reset_token")]?.let { byId[it] }
                    ?: return json(mapOf("success" to false, "message" to "Richiesta di ripristino scaduta."), 400)
                val pw = j.str("new_password").orEmpty()
                if (pw.length < 6) return json(mapOf("success" to false, "message" to "La password deve avere almeno 6 caratteri."), 400)
                resetTokens.remove(j.str("reset_token"))
                a.passwordHash = hash(pw, a.salt)
                // A new password signs every device out.
                sessions.values.removeIf { it.userId == a.id }
                refreshTokens.values.removeIf { it.userId == a.id }
                return json(mapOf("success" to true, "message" to "Password aggiornata. Accedi con la nuova password."))
            }
            "refresh" -> {
                val old = refreshTokens.remove(j.str("refresh_token")) ?: return fail(401, "Sessione scaduta: accedi di nuovo.")
                sessions.remove(old.access)
                val a = byId[old.userId] ?: return fail(401, "Account non trovato.")
                if (!devices.containsKey("${a.id}|${old.deviceId}")) return fail(401, "Dispositivo disconnesso.")
                return json(openSession(a, dev.ifBlank { old.deviceId }, c))
            }
            "change-password" -> {
                val session = session(c) ?: return fail(401, "Sessione scaduta o non valida")
                val a = byId[session.userId]!!
                if (hash((j.str("current_password") ?: j.str("old_password")).orEmpty(), a.salt) != a.passwordHash) return fail(400, "La password attuale non è corretta.")
                val pw = j.str("new_password").orEmpty()
                if (pw.length < 6) return fail(400, "La password deve avere almeno 6 caratteri.")
                a.passwordHash = hash(pw, a.salt)
                // Other devices are signed out; this one gets a fresh session.
                sessions.values.removeIf { it.userId == a.id }
                refreshTokens.values.removeIf { it.userId == a.id }
                return json(openSession(a, session.deviceId, c) + ("message" to "Password aggiornata."))
            }
            "redeem_pro" -> {
                if (session(c) == null) return fail(401, "Sessione scaduta o non valida")
                return fail(403, "Codice non valido o già utilizzato.")
            }
        }
        return fail(404, "Operazione sconosciuta: $op")
    }

    private fun userArea(c: Call, rest: List<String>): MockResponse? {
        val op = rest.firstOrNull() ?: return null
        if (op == "sync_library" || op == "sync_delta" || op == "ws") return null
        val s = session(c) ?: return fail(401, "Sessione scaduta o non valida")
        val a = byId[s.userId]!!
        val j = c.json
        return when {
            op == "profile" && c.method == "POST" -> {
                j.str("display_name")?.let { a.displayName = it.trim().ifBlank { a.username } }
                j.str("avatar_url")?.let { a.avatarUrl = it }
                j.str("bio")?.let { a.bio = it.take(300) }
                json(mapOf("success" to true, "message" to "Profilo aggiornato"))
            }
            op == "avatar" && c.method == "POST" -> {
                val url = store("avatars", a.id, j.str("avatar_base64")) ?: return json(mapOf("success" to false, "message" to "Immagine non valida"), 400)
                a.avatarUrl = url
                json(mapOf("success" to true, "avatar_url" to url))
            }
            op == "playlist" && rest.getOrNull(1) == "cover" && c.method == "POST" -> {
                val pid = j.str("playlist_id").orEmpty().ifBlank { return fail(400, "playlist_id mancante") }
                val url = store("playlist_covers", "${a.id}_${pid.filter { it.isLetterOrDigit() || it == '_' }}", j.str("cover_base64"))
                    ?: return json(mapOf("success" to false, "message" to "Immagine non valida"), 400)
                b.library.setCover(a.id, pid, url)
                json(mapOf("success" to true, "custom_cover_url" to url))
            }
            op == "devices" && rest.size == 1 && c.method == "GET" -> json(devices.values.filter { it.userId == a.id }
                .sortedByDescending { it.lastActive }.map { deviceDto(it, it.deviceId == s.deviceId) })
            op == "devices" && rest.size == 2 && c.method == "DELETE" -> {
                val d = devices.values.firstOrNull { it.userId == a.id && (it.deviceId == rest[1] || it.id == rest[1]) }
                    ?: return fail(404, "Dispositivo non trovato")
                devices.remove("${a.id}|${d.deviceId}")
                sessions.values.removeIf { it.userId == a.id && it.deviceId == d.deviceId }
                refreshTokens.values.removeIf { it.userId == a.id && it.deviceId == d.deviceId }
                b.library.closeSockets(a.id, d.deviceId)
                json(mapOf("status" to "revoked", "device_id" to d.deviceId, "success" to true))
            }
            else -> null
        }
    }

    fun deviceDto(d: Device, current: Boolean) = mapOf(
        "id" to d.id, "user_id" to d.userId, "device_id" to d.deviceId, "device_name" to d.name, "device_type" to d.type,
        "app_version" to d.appVersion, "ip_address" to d.ip, "last_active" to d.lastActive, "created_at" to d.createdAt, "is_current" to current,
    )

    /** Keeps an uploaded Base64 image and gives the server-relative path it is served under. */
    private fun store(folder: String, name: String, base64: String?): String? {
        val data = runCatching { Base64.getMimeDecoder().decode(base64.orEmpty().substringAfter("base64,")) }.getOrNull() ?: return null
        val type = when {
            data.size > 3 && data[0] == 0x89.toByte() && data[1] == 'P'.code.toByte() -> "image/png" to "png"
            data.size > 2 && data[0] == 0xFF.toByte() && data[1] == 0xD8.toByte() -> "image/jpeg" to "jpg"
            data.size > 12 && String(data, 8, 4) == "WEBP" -> "image/webp" to "webp"
            else -> return null
        }
        // The version in the name changes with each upload, so caches never show the old picture.
        val path = "/$folder/${name}_${System.currentTimeMillis()}.${type.second}"
        images.keys.removeIf { it.startsWith("/$folder/${name}_") }
        images[path] = data to type.first
        return path
    }

    companion object {
        fun now() = System.currentTimeMillis() / 1000.0
    }
}

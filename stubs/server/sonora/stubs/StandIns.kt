// Entry point of the stand-in servers (stubs/server): starts on 127.0.0.1 the stand-in for the app's
// own backend (Accounts, LibrarySync, Friends, Party, CatalogueApi) and one server per outside
// service the app calls (OutsideApis: Deezer, iTunes, Piped, Invidious, Audius, Spotify accounts,
// Spotify Web API, image/preview CDN), all over the made-up catalogue of stubs/catalogue.json.
// Launchers and tests call StandIns.start() and read the base URLs; `main` starts them on fixed
// ports and prints the URLs (./run-stubs).
package sonora.stubs

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/** The app's own backend: every area shares one lock, taken for each request and socket event. */
class Backend(val cat: Catalogue, val accessTtlMs: Long, val loginCodes: Boolean) {
    val accounts = Accounts(this)
    val library = LibrarySync(this)
    val friends = Friends(this)
    val party = Party(this)
    val catalogueApi = CatalogueApi(this)

    init {
        // Accounts listed in the catalogue exist from the start, already verified.
        cat.root.arr("accounts").orEmpty().map { it.asJsonObject }.forEach { a ->
            accounts.create(a.str("username")!!, a.str("email")!!, a.str("password")!!, a.str("display_name").orEmpty(), verified = true)
                .bio = a.str("bio").orEmpty()
        }
    }

    fun dispatch(c: Call): MockResponse? = synchronized(this) {
        accounts.handle(c) ?: library.handle(c) ?: friends.handle(c) ?: party.handle(c) ?: SettingsRoutes.handle(this, c) ?: catalogueApi.handle(c)
    }

    /** api/users/{name}: the profile others see, with the public part of the synced library. */
    fun publicProfile(a: Accounts.Account, full: Boolean): Map<String, Any?> {
        val (playlists, recent, lib) = library.publicPart(a.id)
        return mapOf(
            "id" to a.id, "username" to a.username, "display_name" to a.displayName, "avatar_url" to a.avatarUrl, "account_tier" to "free",
            "created_at" to a.createdAt, "bio" to a.bio, "playlist_count" to lib["playlists"].size(), "public_playlists_count" to playlists.size,
            "liked_tracks_count" to lib["liked_tracks"].size(),
            "playlists" to if (full) playlists else emptyList(), "recent_tracks" to if (full) recent else emptyList(),
            "favorite_artists" to if (full) lib["followed_artists"].take(10) else emptyList(),
        )
    }
}

class StandIns private constructor(val catalogue: Catalogue, val backendState: Backend, private val servers: MutableMap<String, MockWebServer>) {
    private fun url(name: String) = "http://127.0.0.1:${servers.getValue(name).port}/"

    /** Base URLs, each ending in "/". */
    val backend get() = url("backend")
    val deezer get() = url("deezer")
    val itunes get() = url("itunes")
    val piped get() = url("piped")
    val invidious get() = url("invidious")
    val audius get() = url("audius")
    val spotifyAccounts get() = url("spotifyAccounts")
    val spotifyApi get() = url("spotifyApi")
    val cdn get() = url("cdn")

    /** The last code "e-mailed" to an address (registration, login or password reset). */
    fun lastCode(email: String): String? = synchronized(backendState) { backendState.accounts.sentCodes[email.lowercase()] }

    fun urls(): Map<String, String> = servers.keys.associateWith { url(it) }

    fun stop() = servers.values.forEach { runCatching { it.shutdown() } }

    /** Stops one server as an outage would; [restart] brings it back on the same port with its state. */
    fun stop(name: String) = servers.getValue(name).shutdown()

    fun restart(name: String) {
        val old = servers.getValue(name)
        // The port is free again once the old server's connections have closed.
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            val server = MockWebServer()
            server.dispatcher = (old.dispatcher as Routes).also { r -> r.drain = { server.takeRequest(0, TimeUnit.MILLISECONDS) } }
            try {
                server.start(InetAddress.getByName("127.0.0.1"), old.port)
                servers[name] = server
                return
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(250)
            }
        }
    }

    companion object {
        /** Server names in start order, with the ports `main` uses. */
        val FIXED_PORTS = linkedMapOf(
            "backend" to 8790, "deezer" to 8791, "itunes" to 8792, "piped" to 8793, "invidious" to 8794,
            "audius" to 8795, "spotifyAccounts" to 8796, "spotifyApi" to 8797, "cdn" to 8798,
        )

        /**
         * Starts every stand-in on 127.0.0.1: on free ports unless [ports] names them.
         * [accessTtlSeconds] is the life of a backend access token (refresh tokens do not expire);
         * with [loginCodes] a sign-in also asks for the code printed in the log.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            ports: Map<String, Int> = emptyMap(),
            catalogueFile: File = Catalogue.locate(),
            accessTtlSeconds: Long = 3600,
            loginCodes: Boolean = false,
        ): StandIns {
            val cat = Catalogue(catalogueFile)
            val backend = Backend(cat, accessTtlSeconds * 1000, loginCodes)
            val outside = OutsideApis(cat)
            val handlers: Map<String, (Call) -> MockResponse?> = mapOf(
                "backend" to backend::dispatch, "deezer" to outside::deezer, "itunes" to outside::itunes, "piped" to outside::piped,
                "invidious" to outside::invidious, "audius" to outside::audius, "spotifyAccounts" to outside::spotifyAccounts,
                "spotifyApi" to outside::spotifyApi,
                "cdn" to { c: Call -> synchronized(cat) { outside.cdn(c) } },
            )
            val servers = LinkedHashMap<String, MockWebServer>()
            try {
                for (name in FIXED_PORTS.keys) {
                    val server = MockWebServer()
                    val handler = handlers.getValue(name)
                    // The outside stand-ins keep their small state (Spotify grants) under one lock too.
                    server.dispatcher = Routes(name) { c -> if (name == "backend" || name == "cdn") handler(c) else synchronized(outside) { handler(c) } }
                        .also { r -> r.drain = { server.takeRequest(0, TimeUnit.MILLISECONDS) } }
                    server.start(InetAddress.getByName("127.0.0.1"), ports[name] ?: 0)
                    servers[name] = server
                }
            } catch (e: Exception) {
                servers.values.forEach { runCatching { it.shutdown() } }
                throw e
            }
            cat.cdn = "http://127.0.0.1:${servers.getValue("cdn").port}"
            return StandIns(cat, backend, servers)
        }
    }
}

/** Starts the stand-ins on their fixed ports (8790-8798) and serves until the process is stopped. */
fun main() {
    val s = StandIns.start(StandIns.FIXED_PORTS, loginCodes = System.getProperty("stubs.loginCodes") == "true")
    println("Stand-ins running on 127.0.0.1 (codes a real service would e-mail are printed below):")
    s.urls().forEach { (name, url) -> println("  %-16s %s".format(name, url)) }
    Runtime.getRuntime().addShutdownHook(Thread { s.stop() })
    Thread.currentThread().join()
}

package sonora

import app.viewmodel.MainViewModel
import com.example.spotifyclone.MainActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sonora.launcher.Screen
import java.util.concurrent.LinkedBlockingQueue

/**
 * giulia on the app and on a second device (a plain client of the backend stand-in, as another
 * phone of hers): a playlist made on either shows on the other live through api/user/ws
 * DELTA_UPDATE frames, a deletion on the second device leaves the app's library, and the
 * catch-up answers 304 to an unchanged If-None-Match and lists only the events after a revision;
 * a change made while the backend is down goes up when it returns.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class CloudSyncTwoDevicesTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.NONE)
    private val stubs get() = standIns.stubs
    private lateinit var root: android.view.View
    private val http = OkHttpClient()
    private val gson = Gson()
    private lateinit var token: String

    @Before
    fun start() {
        sonora.launcher.Launcher.hostDevice(androidx.test.core.app.ApplicationProvider.getApplicationContext())
    }

    private fun call(method: String, path: String, body: Any? = null, etag: String? = null): okhttp3.Response =
        http.newCall(Request.Builder().url(stubs.backend + path).apply {
            header("X-Device-Id", "tablet-2")
            if (::token.isInitialized) header("Authorization", "Bearer $token")
            etag?.let { header("If-None-Match", it) }
            method(method, body?.let { gson.toJson(it).toRequestBody("application/json".toMediaType()) })
        }.build()).execute()

    private fun json(r: okhttp3.Response): JsonObject = r.use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun push(id: String, action: String, payload: Map<String, Any?>) = json(call("POST", "api/user/sync_delta",
        mapOf("device_id" to "tablet-2", "mutations" to listOf(mapOf("mutation_id" to id, "action" to action, "payload" to payload)))))

    private fun until(what: String, ms: Long = 20_000, ok: () -> Boolean) = assertTrue(what, Screen.until(root, ms, ok))

    @Test
    fun twoDevicesSeeEachOther() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        root = activity.window.decorView
        assertTrue(Screen.waitFor(root, "Email o username"))
        AppStart.signIn(root)
        assertTrue(Screen.waitFor(root, "Libreria"))
        val vm: MainViewModel = activity.viewModel

        token = json(call("POST", "api/auth/login", mapOf("username" to "giulia", "password" to "ascolta123", "device_id" to "tablet-2"))).get("token").asString
        val frames = LinkedBlockingQueue<String>()
        val socket: WebSocket = http.newWebSocket(Request.Builder().url(stubs.backend + "api/user/ws")
            .header("Authorization", "Bearer $token").header("X-Device-Id", "tablet-2").build(),
            object : WebSocketListener() { override fun onMessage(webSocket: WebSocket, text: String) { frames += text } })
        until("the app's socket is open") { synchronized(stubs.backendState) { stubs.backendState.library.lib(stubs.backendState.accounts.byName("giulia")!!.id).sockets.size } >= 2 }

        until("the sign-in sync ends: ${vm.cloudSync.syncState.value}") { vm.cloudSync.syncState.value is app.sync.SyncedState }

        // The app's change reaches the second device as a live frame.
        val mine = vm.library.createPlaylist("Dal telefono")
        until("no DELTA_UPDATE for the app's playlist: $frames") { frames.any { "DELTA_UPDATE" in it && "CREATE_PLAYLIST" in it && mine.id in it } }

        // The second device's playlist shows in the app's library tab, live.
        push("tab-1", "CREATE_PLAYLIST", mapOf("playlist" to mapOf("id" to "pl-tablet", "title" to "Dal tablet", "tracks" to emptyList<Any>())))
        until("the tablet's playlist in ${vm.library.playlists.value.map { it.title }}") { vm.library.playlists.value.any { it.id == "pl-tablet" } }
        assertTrue(Screen.tap(root, "Libreria"))
        until("the tablet's playlist in ${Screen.texts(root)}") { "Dal tablet" in Screen.texts(root) }

        assertTrue(vm.library.playlists.value.any { it.id == mine.id })

        // A deletion on the second device leaves the app's library, and its Room row goes.
        val rows = { kotlinx.coroutines.runBlocking { vm.libraryStore!!.dataSource.playlistDao().getAllPlaylistsWithTracks() }.map { it.playlist.id } }
        until("the app's playlist not in Room: ${rows()}") { mine.id in rows() }
        push("tab-2", "DELETE_PLAYLIST", mapOf("playlist_id" to mine.id))
        until("the deleted playlist still in the app") { vm.library.playlists.value.none { it.id == mine.id } }
        until("the deleted playlist still in Room") { mine.id !in rows() }

        // Delta rules: the events after a revision, and 304 for an unchanged ETag.
        val r = call("GET", "api/user/sync_delta?since_revision=1")
        val tag = r.header("ETag")!!
        val body = json(r)
        val rev = body.get("revision").asLong
        assertEquals(listOf("CREATE_PLAYLIST", "DELETE_PLAYLIST"), body.getAsJsonArray("events").map { it.asJsonObject.get("action").asString }.takeLast(2))
        assertTrue(body.getAsJsonArray("events").all { it.asJsonObject.get("revision").asLong > 1 })
        assertEquals(304, call("GET", "api/user/sync_delta?since_revision=$rev", etag = tag).use { it.code })
        socket.close(1000, null)

        // With the backend stopped the sync state is Offline; a playlist made meanwhile goes up once it is back.
        stubs.stop("backend")
        val offline = vm.library.createPlaylist("In galleria")
        until("offline: ${vm.cloudSync.syncState.value}", 60_000) { vm.cloudSync.syncState.value === app.sync.SyncState.Offline }
        stubs.restart("backend")
        until("the playlist made offline never reached the stand-in", 90_000) {
            synchronized(stubs.backendState) { stubs.backendState.library.lib(stubs.backendState.accounts.byName("giulia")!!.id)["playlists"].toString().contains(offline.id) }
        }
    }
}

package sonora

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import app.auth.AuthRepository
import com.example.spotifyclone.MainActivity
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.party.PartyCoordinator
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sonora.launcher.Screen
import sonora.stubs.CameraStandIn

/**
 * The party room through the app's PartyCoordinator against the stand-in: a free account's "Avvia party"
 * on a user's profile meets the Pro gate's upsell; with Pro set here (test code only) a host creates a room, a second app joins by code and
 * a third by the share link and a fourth by a QR picture through the scan dialog, all see the members, the host's queue, play, pause and seek reach the
 * guest over api/party/ws/{CODE} with its clock synced, the room's search finds a track, a dropped
 * socket reconnects, a wrong code shows the code's message, a friend's invitation on the home banner
 * is accepted or declined, and the host closes the room by its "Esci".
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class PartyRoomTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.NONE)
    private lateinit var root: android.view.View

    private fun post(path: String, body: String, token: String?): JsonObject {
        val request = Request.Builder().url(standIns.stubs.backend + path).post(body.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        return OkHttpClient().newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun until(what: String, check: () -> Boolean) = assertTrue(what, Screen.until(root, 40_000, check))

    @Test
    fun hostCreatesGuestJoinsPlayPauseReachesGuest() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        root = activity.window.decorView
        val hostRoot = root
        AppStart.signedIn(root)
        val hostVm = activity.viewModel
        val host: PartyCoordinator = hostVm.partyCoordinator

        // giulia is a free account: "Avvia party" on a user's profile found by the search shows the Pro upsell,
        // not the party screen; with Pro (set here) it opens the party screen.
        val upsell = "ti consente di sincronizzare l'ascolto musicale in tempo reale con i tuoi amici."
        assertTrue(Screen.tap(root, "Cerca") && Screen.waitFor(root, "Hip Hop") && Screen.until(root) { Screen.type(root, "", "marco") && Screen.waitFor(root, "Marco", 3000) })
        assertTrue(Screen.tap(root, "Marco") && Screen.until(root) { Screen.tap(root, "Avvia party") && Screen.waitFor(root, upsell, 3000) })
        assertTrue(Screen.texts(root).toString(), "Sonora Party" in Screen.texts(root) && "Crea Party" !in Screen.texts(root))
        val dialogButtons = Screen.nodes(root).filter { SemanticsActions.OnClick in it.config }
        Screen.click(dialogButtons[dialogButtons.size - 2])
        AuthRepository.proState.value = true
        hostVm.isPremium.value = true
        assertTrue(Screen.until(root) { upsell !in Screen.texts(root) } && Screen.tap(root, "Avvia party") && Screen.waitFor(root, "Crea Party"))
        host.createParty("Giulia")
        until("room created: ${host.partyState.value}") { host.partyState.value.isConnected }
        val code = host.partyState.value.roomCode
        assertTrue(code, code.matches(Regex("[A-Z0-9]{6}")))
        assertTrue(host.partyState.value.isHost)
        // The share button (icon-only, beside "Esci") opens the room's share card: its code and, once drawn, its QR image.
        val roomButtons = Screen.nodes(root).filter { SemanticsActions.OnClick in it.config }
        Screen.click(roomButtons[roomButtons.indexOfFirst { "Esci" in Screen.texts(it) } - 1])
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "QR Code Sonora Party") && "Codice Sonora Party" in Screen.texts(root))

        // A second app (its own MainActivity and view model, as a second device) joins by code.
        val guestVm = Robolectric.buildActivity(MainActivity::class.java).setup().get().viewModel
        guestVm.isPremium.value = true
        val guest = guestVm.partyCoordinator
        guest.joinParty(code.lowercase(), "Marco")
        until("guest joined: ${guest.partyState.value}") { guest.partyState.value.isConnected }
        until("both see the members") {
            listOf(host, guest).all { c -> c.partyState.value.participants.map { it.name }.toSet() == setOf("Giulia", "Marco") }
        }

        until("the guest's clock syncs with the room's (party_ping / party_pong)") { guest.partyState.value.isClockSynced }

        host.addTrackToParty(Track(id = "500317", title = "Cemento", artist = "Rovo Kaan", durationSeconds = 167))
        until("the queue reaches the guest") { guest.partyState.value.queue.size == 1 }
        host.togglePartyPlayback()
        until("play reaches the guest") { guest.partyState.value.remoteIsPlaying }
        until("host sees play") { host.partyState.value.remoteIsPlaying }
        host.togglePartyPlayback()
        until("pause reaches the guest") { !guest.partyState.value.remoteIsPlaying }
        host.requestSeek(60_000)
        until("the seek reaches the guest: ${guest.partyState.value.positionMs}") { guest.partyState.value.positionMs in 60_000..70_000 }
        // The room's search (a padded query is sent trimmed).
        host.updatePartySearch("  cemento ")
        until("the party search finds the track") { host.partySearchResults.value.any { it.title == "Cemento" } }

        // The guest's socket drops (the server side fails it): the guest shows it is reconnecting, finds the room again and is back.
        val room = standIns.stubs.backendState.party.rooms.getValue(code)
        synchronized(standIns.stubs.backendState) { room.sockets.filterValues { room.participants[it]?.name == "Marco" }.keys.toList() }
            .forEach { (it as okhttp3.internal.ws.RealWebSocket).failWebSocket(java.io.IOException("dropped"), null) }
        until("the guest sees the drop") { guest.partyState.value.isReconnecting }
        until("the guest is back: ${guest.partyState.value}") {
            guest.partyState.value.let { it.isConnected && !it.isReconnecting && it.queue.size == 1 } && host.partyState.value.participants.any { it.name == "Marco" }
        }

        // A third app opened by the room's share link lands on the party screen with the code filled in, and joins.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("sonora://party/join?code=$code"))
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        linked.viewModel.isPremium.value = true
        val linkRoot = linked.window.decorView
        assertTrue(Screen.waitFor(linkRoot, "Entra"))
        assertTrue(Screen.texts(linkRoot).toString(), code in Screen.texts(linkRoot))
        assertTrue(Screen.tap(linkRoot, "Entra"))
        until("joined by the link: ${host.partyState.value.participants}") { host.partyState.value.participants.size == 3 }

        // A fourth app opened by a stale link: "Entra" shows the code's message for a code with no room; then
        // the scan dialog (its icon-only button beside "Entra") reads the room's QR from the picture the
        // camera stand-in hands it, and joins.
        shadowOf(linked.application).grantPermissions(Manifest.permission.CAMERA)
        val stale = Intent(Intent.ACTION_VIEW, Uri.parse("sonora://party/join?code=ZZZZZZ"))
        val scanning = Robolectric.buildActivity(MainActivity::class.java, stale).setup().get()
        scanning.viewModel.isPremium.value = true
        root = scanning.window.decorView
        assertTrue(Screen.waitFor(root, "Entra"))
        assertTrue(Screen.tap(root, "Entra"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Party non trovato o terminato"))
        val buttons = Screen.nodes(root).filter { SemanticsActions.OnClick in it.config }
        Screen.click(buttons[buttons.indexOfFirst { "Entra" in Screen.texts(it) } - 1])
        assertTrue(Screen.waitFor(root, "Scegli un'immagine"))
        assertTrue(Screen.tap(root, "Scegli un'immagine"))
        CameraStandIn.hand(scanning, "sonora://party/join?code=$code")
        until("joined by the QR: ${host.partyState.value.participants}") { host.partyState.value.participants.size == 4 }

        // A friend's invitation: marco, on his own device (plain HTTP here), hosts a room and invites
        // giulia; her home banner shows it and "Partecipa Subito" joins that room.
        val marco = post("api/auth/login", """{"username":"marco","password":"ascolta123"}""", null).get("token").asString
        val marcoRoom = post("api/party/rooms", "{}", marco).get("roomCode").asString
        post("api/party/invitations", """{"room_code":"$marcoRoom","receiver_id":"giulia"}""", marco)
        val invited = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        invited.viewModel.isPremium.value = true
        val invitedRoot = invited.window.decorView
        assertTrue(Screen.texts(invitedRoot).toString(), Screen.waitFor(invitedRoot, "Marco ti ha invitato ad ascoltare!"))
        assertTrue(Screen.tap(invitedRoot, "Partecipa Subito"))
        until("invitation accepted: ${invited.viewModel.partyCoordinator.partyState.value}") {
            invited.viewModel.partyCoordinator.partyState.value.let { it.isConnected && it.roomCode == marcoRoom }
        }
        // A second invitation, declined with "Ignora": the banner goes and no room is joined.
        post("api/party/invitations", """{"room_code":"$marcoRoom","receiver_id":"giulia"}""", marco)
        val declining = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val declineRoot = declining.window.decorView
        assertTrue(Screen.waitFor(declineRoot, "Marco ti ha invitato ad ascoltare!"))
        assertTrue(Screen.tap(declineRoot, "Ignora"))
        until("declined") { Screen.texts(declineRoot).none { "ti ha invitato" in it } }
        assertEquals("", declining.viewModel.partyCoordinator.partyState.value.roomCode)
        // The host leaves by the room's "Esci": the dialog says the room ends for everyone, and "Chiudi" closes it.
        assertTrue(Screen.tap(hostRoot, "Esci") && Screen.waitFor(hostRoot, "Chiudere il Sonora Party?") && Screen.tap(hostRoot, "Chiudi"))
        until("the host left") { !host.partyState.value.isConnected }
    }
}

package sonora

import androidx.compose.ui.semantics.SemanticsActions
import app.auth.AuthRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.Screen

/** Friends from the start: marco declines giulia's request; after a second one he accepts, then removes her (long press). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class FriendsDeclineRemoveTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.NONE)

    private fun switchTo(root: android.view.View, user: String) {
        // runBlocking holds the test thread until sign-in returns, so the reload below runs as the
        // new user.
        assertTrue(runBlocking { AuthRepository.signIn(user, "ascolta123") } is com.example.spotifyclone.network.NetworkResult.Success)
        assertTrue(Screen.tap(root, "Aggiorna"))
        Screen.settle(root, 1000)
    }

    private fun sendToMarco(root: android.view.View) {
        // Typed again while the screen's first load still clears the field.
        assertTrue(Screen.texts(root).toString(), Screen.until(root) { Screen.type(root, "Cerca utenti", "marco"); Screen.waitFor(root, "@marco", 3000) })
        assertTrue(Screen.tap(root, "Aggiungi#2"))
        Screen.settle(root, 1000)
        // Empties the search field, now found by its typed text marco.
        assertTrue(Screen.type(root, "marco", ""))
    }

    private fun gone(root: android.view.View, text: String) = Screen.until(root) { text !in Screen.texts(root) }

    @Test
    fun declineThenRemove() {
        val root = AppStart.launch()
        AppStart.openProfile(root)
        assertTrue(Screen.waitFor(root, "Amici"))
        assertTrue(Screen.tap(root, "Amici"))
        assertTrue(Screen.waitFor(root, "Nessun amico ancora"))
        sendToMarco(root)

        switchTo(root, "marco")
        assertTrue(Screen.waitFor(root, "Richieste in arrivo"))
        assertTrue(Screen.tap(root, "Rifiuta#2"))
        assertTrue(Screen.texts(root).toString(), gone(root, "Richieste in arrivo"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Nessun amico ancora"))

        // A second request after the decline is the one marco then accepts.
        switchTo(root, "giulia")
        sendToMarco(root)
        switchTo(root, "marco")
        assertTrue(Screen.waitFor(root, "Richieste in arrivo"))
        assertTrue(Screen.tap(root, "Accetta#2"))
        assertTrue(gone(root, "Accetta"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Giulia"))
        // The name may sit on a child node of the clickable row, so the labels of its direct
        // children are searched too.
        val row = Screen.nodes(root).first { SemanticsActions.OnLongClick in it.config && "Giulia" in Screen.labels(it) + it.children.flatMap(Screen::labels) }
        row.config[SemanticsActions.OnLongClick].action!!.invoke()
        assertTrue(Screen.waitFor(root, "Rimuovi"))
        assertTrue(Screen.tap(root, "Rimuovi"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Nessun amico ancora"))
        assertFalse(synchronized(standIns.stubs.backendState) {
            val a = standIns.stubs.backendState.accounts
            standIns.stubs.backendState.friends.areFriends(a.byName("giulia")!!.id, a.byName("marco")!!.id)
        })
    }
}

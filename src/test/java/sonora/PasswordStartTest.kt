/*
 * Walks the sign-in screen from a fresh launch. It submits with empty fields, then a wrong
 * password, then the forgotten-password flow: send a code, type the code sent to the account's
 * email address, choose a new password and sign in with it until the charts show. Every step waits
 * for visible text before the next tap, so the order is fixed. The helper typeLast relies on the
 * open dialog's field being the last editable node in the semantics tree.
 */
package sonora

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.Screen

/** The sign-in form's refusals and the forgotten password, from the start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class PasswordStartTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.NONE)

    /** The last text field on screen: the open dialog's. */
    private fun typeLast(root: android.view.View, text: String) {
        // last throws if no node has SetText, failing the test instead of typing nowhere.
        val field = Screen.nodes(root).last { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // Gives recomposition 200 ms so the typed text is in state before the next tap.
        Screen.settle(root, 200)
    }

    @Test
    fun refusalsThenResetPasswordSignsIn() {
        val root = AppStart.launch()
        assertTrue(Screen.waitFor(root, "Accedi a Sonora"))
        // With both fields empty, the submit must answer with the missing-username message.
        assertTrue(Screen.tap(root, "Accedi#2"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Inserisci Nome utente o Email."))
        assertTrue(Screen.type(root, "Email o username", "giulia"))
        assertTrue(Screen.type(root, "Password", "sbagliata"))
        // Lets both typed values settle before the submit reads them.
        Screen.settle(root, 200)
        assertTrue(Screen.tap(root, "Accedi#2"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Credenziali non valide."))

        assertTrue(Screen.tap(root, "Password dimenticata?"))
        assertTrue(Screen.waitFor(root, "Recupera password"))
        assertTrue(Screen.tap(root, "Invia codice"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Verifica e Accedi"))
        // The code is the last one recorded for the account's email address; !! fails the test if
        // none was sent.
        typeLast(root, standIns.stubs.lastCode("giulia@example.test")!!)
        // Entering the code may already advance the dialog, so the verify button is tapped only
        // when the new-password step is not yet shown.
        if ("Nuova Password" !in Screen.texts(root)) assertTrue(Screen.tap(root, "Verifica e Accedi"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Nuova Password"))
        assertTrue(Screen.type(root, "Nuova Password", "nuovaPass42"))
        // The second, last field takes the same password again.
        typeLast(root, "nuovaPass42")
        assertTrue(Screen.tap(root, "Salva password"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Accedi con la nuova password"))
        assertTrue(Screen.tap(root, "Accedi con la nuova password"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Password reimpostata con successo! Accedi con la nuova password."))

        assertTrue(Screen.type(root, "Password", "nuovaPass42"))
        Screen.settle(root, 200)
        assertTrue(Screen.tap(root, "Accedi#2"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Classifiche"))
    }
}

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

/** Account from the start: a new user registers on the sign-in screen, enters a wrong code, then the e-mailed one, goes through the onboarding and lands signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class AccountStartTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.CDN)

    @Test
    fun registerVerifyThenSignedIn() {
        val root = AppStart.launch()
        assertTrue(Screen.waitFor(root, "Accedi a Sonora"))
        assertTrue(Screen.tap(root, "Registrati"))
        assertTrue(Screen.waitFor(root, "Crea Account"))
        assertTrue(Screen.type(root, "Username", "nuova"))
        assertTrue(Screen.type(root, "Indirizzo Email", "nuova@example.com"))
        // The form's own rules come first: a short password is refused before any request.
        assertTrue(Screen.type(root, "Password", "segreto"))
        Screen.settle(root, 200)
        assertTrue(Screen.tap(root, "Crea Account"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "La password deve contenere almeno 8 caratteri."))
        assertTrue(Screen.type(root, "Password", "segreto123"))
        Screen.settle(root, 200)
        assertTrue(Screen.tap(root, "Crea Account"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Verifica la tua Email"))
        // The dialog's code field (the last field) takes a wrong code, then the e-mailed one.
        val code = standIns.stubs.lastCode("nuova@example.com")!!
        val field = { Screen.nodes(root).last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!! }
        field()(AnnotatedString(if (code == "000000") "111111" else "000000"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Codice non valido o scaduto."))
        field()(AnnotatedString(code))
        // A new account's onboarding: artists, the profile's name, then the import step skipped.
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Scegli i tuoi artisti"))
        assertTrue(Screen.tap(root, "Continua"))
        assertTrue(Screen.waitFor(root, "Il tuo profilo") && Screen.type(root, "Nome", "Nuova"))
        Screen.settle(root, 200)
        assertTrue(Screen.tap(root, "Continua") && Screen.waitFor(root, "Salta per ora") && Screen.tap(root, "Salta per ora"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Classifiche"))
    }
}

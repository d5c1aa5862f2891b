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

/** Account from the start: a new user registers on the sign-in screen, enters the e-mailed code, goes through the onboarding and lands signed in. */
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
        assertTrue(Screen.type(root, "Password", "segreto123"))
        Screen.settle(root, 200)
        assertTrue(Screen.tap(root, "Crea Account"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Conferma la tua email"))
        // The code field of the dialog (the last field on screen) takes the code the stand-in e-mailed.
        val code = standIns.stubs.lastCode("nuova@example.com")!!
        val field = Screen.nodes(root).last { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
        // A new account's onboarding: artists, the profile's name, then the import step skipped.
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Scegli i tuoi artisti"))
        assertTrue(Screen.tap(root, "Continua"))
        assertTrue(Screen.waitFor(root, "Il tuo profilo") && Screen.type(root, "Nome", "Nuova"))
        Screen.settle(root, 200)
        assertTrue(Screen.tap(root, "Continua") && Screen.waitFor(root, "Salta per ora") && Screen.tap(root, "Salta per ora"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Classifiche"))
    }
}

// The welcome screen's content (RoomActionLambda's last kind restarts it).
package welcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.screens.runWith

/**
 * The app's name and two buttons: [onSignIn] and [onRegister]. Which callback is which, and the
 * labels "Accedi" / "Registrati" (the sign-in form's words), are a guess: no file gives them.
 */
@Composable
fun WelcomeContent(onSignIn: () -> Unit, onRegister: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        app.ui.screens.AppScreens.SonoraBrand(Modifier, 48f, 28.sp)
        Button(onClick = onSignIn, modifier = Modifier.fillMaxWidth()) { Text("Accedi") }
        OutlinedButton(onClick = onRegister, modifier = Modifier.fillMaxWidth()) { Text("Registrati") }
    }
}

/** [WelcomeContent] with the caller's composer; its own JVM name, as the compiled composable has this signature. */
@JvmName("WelcomeContentCall")
fun WelcomeContent(onSignIn: () -> Unit, onRegister: () -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    runWith(composer) { WelcomeContent(onSignIn, onRegister) }

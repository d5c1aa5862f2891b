package app.ui.artist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.screens.isEnabled
import app.ui.screens.runWith

// What PlaylistImportLambda2's kinds name and no file holds under its name: the party invite's
// buttons (ComposableHeaderLambdas), the state-dependent button labels and the row's badge text.

/** The party invite card's close icon, join and decline labels: [ComposableHeaderLambdas]' three holders, in that order. */
object PartyInviteLambdas {
    @JvmField val closeIcon: I0.f_2 = ComposableHeaderLambdas.headerLambdaA
    @JvmField val joinLabel: I0.f_2 = ComposableHeaderLambdas.headerLambdaB
    @JvmField val declineLabel: I0.f_2 = ComposableHeaderLambdas.headerLambdaC
}

/**
 * A button's label over a Boolean [state] (a RowScope content): kind 20 the file import's button
 * (a progress ring and "Importazione in corso…" while importing, "Scegli file CSV o TXT"
 * otherwise, as the import screen's file button reads), kind 18 the sign-out confirm,
 * "Disconnetti" (guess: no file gives this button's text).
 */
class StateContentLambda(@JvmField val state: MutableState<Any?>, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) = runWith(composer as Composer) {
        if (kind == 20) {
            if (isEnabled(state)) {
                CircularProgressIndicator(Modifier.size(16.dp), color = LocalContentColor.current, strokeWidth = 2.dp)
                Spacer(Modifier.width(8.dp))
                Text("Importazione in corso…")
            } else {
                Text("Scegli file CSV o TXT", fontWeight = FontWeight.Bold)
            }
        } else {
            Text("Disconnetti", fontWeight = FontWeight.Bold)
        }
    }
}

/** A round badge's content: [text] centred, in bold ([kind] is the caller's slot, 8). */
class TextContentLambda(@JvmField val text: String, kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) = runWith(composer as Composer) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text, fontWeight = FontWeight.Bold)
        }
    }
}

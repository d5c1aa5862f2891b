/*
 * Draws one player or download control chosen by id, inside a composable body that runs against
 * the supplied Composer. Ids 0 and 3 are black play/pause buttons. Ids 1, 2 and any other value
 * are download-all buttons for an album, liked tracks and a playlist. In every branch, a true
 * state shows a CircularProgressIndicator in place of the icon, but for the play/pause ids only
 * while isActive is false. Otherwise isActive picks between the two icons, the Italian content
 * descriptions and, for the download buttons, the tint.
 */
package app.ui.artist

import app.theme.accentColor
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// ------------------ ICONE PRINCIPALI ------------------
class PlayerControlsLambda(val id: Int, val state: Boolean, val isActive: Boolean) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        val body: @Composable () -> Unit = {
        when (id) {
            0 -> {
                // When state and isActive are both true, the icon labelled Pausa still shows
                // instead of the spinner.
                if (state && !isActive) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.Black, strokeWidth = 2.dp)
                } else {
                    val targetIcon = if (isActive) CalendarIcons.F() else CloseableUtils.t()
                    Icon(imageVector = targetIcon, contentDescription = if (isActive) "Pausa" else "Riproduci", modifier = Modifier.size(22.dp), tint = Color.Black)
                }
            }
            1 -> {
                if (state) CircularProgressIndicator(modifier = Modifier.size(22.dp), color = accentColor(), strokeWidth = 2.5.dp)
                else {
                    val targetIcon = if (isActive) z8.l.B() else ImportIcons.q()
                    val targetDesc = if (isActive) "Tutti i brani scaricati" else "Scarica tutti i brani dell'album"
                    // When active, the tint comes from kotlin.jvm.internal.k.c with this branch's
                    // own key. When inactive, it comes from secondaryIconColor(). Id 2 and the
                    // fallback repeat this pattern with other keys, colorScheme.s and larger
                    // sizes.
                    Icon(imageVector = targetIcon, contentDescription = targetDesc, modifier = Modifier.size(22.dp), tint = if (isActive) kotlin.jvm.internal.k.c(composer, 236463722, composer, false) else secondaryIconColor())
                }
            }
            2 -> {
                if (state) CircularProgressIndicator(modifier = Modifier.size(24.dp), color = accentColor(), strokeWidth = 2.5.dp)
                else Icon(imageVector = if (isActive) z8.l.B() else ImportIcons.q(), contentDescription = if (isActive) "Tutti i brani scaricati" else "Scarica tutti i brani piaciuti", modifier = Modifier.size(28.dp), tint = if (isActive) kotlin.jvm.internal.k.c(composer, -1963142614, composer, false) else MaterialTheme.colorScheme.s)
            }
            3 -> {
                // Follows the same rule as id 0 at larger sizes, but one description serves both
                // states.
                if (state && !isActive) CircularProgressIndicator(modifier = Modifier.size(30.dp), color = Color.Black, strokeWidth = 3.dp)
                else Icon(if (isActive) CalendarIcons.F() else CloseableUtils.t(), "Play/Pause", Modifier.size(36.dp), tint = Color.Black)
            }
            else -> {
                if (state) CircularProgressIndicator(modifier = Modifier.size(24.dp), color = accentColor(), strokeWidth = 2.5.dp)
                else Icon(imageVector = if (isActive) z8.l.B() else ImportIcons.q(), contentDescription = if (isActive) "Tutti i brani scaricati" else "Scarica tutta la playlist", modifier = Modifier.size(28.dp), tint = if (isActive) kotlin.jvm.internal.k.c(composer, -825546436, composer, false) else MaterialTheme.colorScheme.s)
            }
        }
        }
        // The body is cast through composableAs to a plain (Composer, Int) function and called
        // with this composer and 0.
        composableAs<(Composer, Int) -> Unit>(body)(composer, 0)
    }
}

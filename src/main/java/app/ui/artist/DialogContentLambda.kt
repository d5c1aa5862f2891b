/*
 * Holds ready-made Compose lambdas that dialogs and menus pass as icon, label or content slots.
 * Each property is created once, when the object is first accessed, and callers reuse the same
 * lambda instances. Colors from theme functions are read inside each lambda, so they follow the
 * theme at composition time; the fixed red, white and grey values do not. The offline notice is
 * the only entry with its own layout.
 */
package app.ui.artist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WifiOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.NeutralIconColor
import theme.accentColor
import theme.textPrimaryColor
import theme.textSecondaryColor

/** Composable slot contents (icons, labels, notices) shared by the dialogs and menus. */
object DialogContentLambda {

    /**
     * contentDescription is null, so accessibility services treat this icon as decorative.
     */
    val accentIcon: @Composable () -> Unit = {
        Icon(t4.a_2.v(), contentDescription = null, tint = accentColor())
    }

    val newPasswordLabel: @Composable () -> Unit = {
        Text("Nuova Password")
    }

    /**
     * The hint matches the rule enforced by case 1 of DialogActionLambda: at least 8 characters,
     * with a letter and a non-letter.
     */
    val passwordRequirementsHint: @Composable () -> Unit = {
        Text("Almeno 8 caratteri (lettere e numeri/simboli)")
    }

    val accentIconAlt: @Composable () -> Unit = {
        Icon(E.e_2.H(), contentDescription = null, tint = accentColor())
    }

    /**
     * Unlike most icons here, this one has a description, a fixed 20dp size and the constant
     * NeutralIconColor instead of a theme function.
     */
    val moreOptionsIcon: @Composable () -> Unit = {
        Icon(
            H2.j_2.A(),
            contentDescription = "Altre opzioni",
            modifier = Modifier.size(20.dp),
            tint = NeutralIconColor,
        )
    }

    /**
     * The fixed red 0xFFFF5252 is shared with removeDownloadText, so both delete entries keep the
     * same color under any theme.
     */
    val deleteIcon: @Composable () -> Unit = {
        Icon(d6.b_2.y(), contentDescription = null, tint = Color(0xFFFF5252))
    }

    val addToPlaylistText: @Composable () -> Unit = {
        Text("Aggiungi a playlist", color = textPrimaryColor())
    }

    val addToPlaylistIcon: @Composable () -> Unit = {
        Icon(work.E_2.w(), contentDescription = null, tint = accentColor())
    }

    val addToQueueText: @Composable () -> Unit = {
        Text("Aggiungi alla coda", color = textPrimaryColor())
    }

    val addToQueueIcon: @Composable () -> Unit = {
        Icon(w4.r_2.u(), contentDescription = null, tint = textPrimaryColor())
    }

    val addToPartyQueueText: @Composable () -> Unit = {
        Text("Aggiungi alla coda di Sonora Party", color = textPrimaryColor())
    }

    val addToPartyQueueIcon: @Composable () -> Unit = {
        Icon(H2.j_2.w(), contentDescription = null, tint = accentColor())
    }

    val menuIcon: @Composable () -> Unit = {
        Icon(w4.r_2.q(), contentDescription = null, tint = textPrimaryColor())
    }

    val removeDownloadText: @Composable () -> Unit = {
        Text("Elimina dai download", color = Color(0xFFFF5252))
    }

    /**
     * The banner has a 40dp circular badge in the scheme's error color holding a white offline
     * icon, a 12dp gap, then a column. The column's weight(1f) makes it take the remaining row
     * width, so long text wraps instead of pushing the badge aside.
     */
    val offlineNotice: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.error),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.Filled.WifiOff,
                    contentDescription = "Offline",
                    modifier = Modifier.size(24.dp),
                    tint = Color.White,
                )
            }
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                // The title uses titleMedium with the size overridden to 15sp and bold weight. The
                // string ends with an emoji written as a surrogate-pair escape.
                Text(
                    "Sei in Modalit\u00e0 Offline \ud83d\udcf6",
                    color = textPrimaryColor(),
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
                Spacer(Modifier.height(2.dp))
                // The 12sp secondary text says that only the library with downloaded music stays
                // available.
                Text(
                    "Connessione assente. \u00c8 disponibile solo la Libreria con la musica scaricata.",
                    color = textSecondaryColor(),
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp),
                )
            }
        }
    }

    /**
     * closeIcon, leavePartyIcon and rejectIcon use the same image, E4.f_2.q(), and differ only in
     * description, size and tint.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(E4.f_2.q(), contentDescription = "Chiudi")
    }

    val leavePartyIcon: @Composable () -> Unit = {
        Icon(
            E4.f_2.q(),
            contentDescription = "Abbandona Party",
            modifier = Modifier.size(16.dp),
            tint = Color(0xFF8E9192),
        )
    }

    val rejectIcon: @Composable () -> Unit = {
        Icon(
            E4.f_2.q(),
            contentDescription = "Rifiuta",
            modifier = Modifier.size(18.dp),
            tint = textSecondaryColor(),
        )
    }

    /**
     * The badge text is shrunk to 9sp bold on labelSmall and padded 4dp horizontally and 2dp
     * vertically.
     */
    val proBadge: @Composable () -> Unit = {
        Text(
            "PRO \ud83d\udc51",
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
            color = accentColor(),
            style = MaterialTheme.typography.labelSmall.copy(
                fontSize = 9.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
    }
}

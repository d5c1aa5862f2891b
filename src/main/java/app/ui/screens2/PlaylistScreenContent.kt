/*
 * Holds fixed pieces of Compose UI, each a parameterless composable lambda stored as a val on a
 * singleton object. Because they are created once with the object, every caller shares the same
 * instance when it passes one into an icon, label or button slot. Most pieces are a single Icon or
 * Text with size and tint taken from MaterialTheme or AuroraColors. A few are Rows pairing an icon
 * with a bold label. The theme values are read only when a lambda is invoked inside a composition,
 * so they follow whichever theme is active there. The @JvmField aliases at the end expose a subset
 * as plain fields under indexed names.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AuroraColors
import app.theme.AuroraFonts

object PlaylistScreenContent {
    /**
     * The only multi-line piece: icon, title and body stacked in a Column with 18dp inner padding,
     * separated by 10dp and then 6dp spacers.
     */
    val ImportContent: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(18.dp)) {
            // The tint comes from the primary color of the current MaterialTheme, so it changes
            // with the theme the lambda is composed under.
            Icon(z8.l.K(), contentDescription = "Importa da piattaforme", tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.height(10.dp))
            Text(
                "Una playlist, qualsiasi piattaforma",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )
            Spacer(Modifier.height(6.dp))
            // The two literals are joined with + into one string, so the body renders as a single
            // wrapping paragraph.
            Text(
                "Incolla direttamente il link di una playlist da Spotify, Apple Music, Deezer o YouTube, " +
                    "oppure carica un file CSV/TXT esportato.",
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    /**
     * Text without a style falls back to LocalTextStyle.current, so its look depends on the slot
     * that hosts it.
     */
    val LinkHintContent: @Composable () -> Unit = {
        Text("Link da Spotify, YouTube Music, Deezer...")
    }
    val CancelContent: @Composable () -> Unit = {
        Icon(E.e_2.D(), contentDescription = "Cancella")
    }
    val BackContent: @Composable () -> Unit = {
        Icon(a.a_2.v(), contentDescription = "Indietro", tint = MaterialTheme.colorScheme.onBackground)
    }
    val ProfileContent: @Composable () -> Unit = {
        Icon(E4.f_2.v(), contentDescription = "Modifica Profilo", tint = MaterialTheme.colorScheme.onBackground)
    }
    /**
     * Draws the same icon at the same size and tint as CloseContent; only the contentDescription
     * read by accessibility services differs.
     */
    val SelectionCancelContent: @Composable () -> Unit = {
        Icon(E4.f_2.q(), contentDescription = "Annulla selezione", modifier = Modifier.size(20.dp), tint = AuroraColors.getHighlight())
    }
    val PlayNowContent: @Composable () -> Unit = {
        Text("Riproduci subito", color = Color.White, fontWeight = FontWeight.SemiBold, fontFamily = AuroraFonts.fontFamily)
    }
    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    val PlayNextContent: @Composable () -> Unit = {
        Icon(w4.r_2.t(), contentDescription = null, modifier = Modifier.size(18.dp), tint = AuroraColors.getSurface())
    }
    val PlayLastContent: @Composable () -> Unit = {
        Text("Riproduci subito dopo", color = Color.White, fontWeight = FontWeight.SemiBold, fontFamily = AuroraFonts.fontFamily)
    }
    val RemoveFromQueueContent: @Composable () -> Unit = {
        Icon(s0.a_2.n(), contentDescription = null, modifier = Modifier.size(18.dp), tint = Color.White)
    }
    val QueueEntryContent: @Composable () -> Unit = {
        Text("Accoda alla fine", color = Color.White, fontWeight = FontWeight.SemiBold, fontFamily = AuroraFonts.fontFamily)
    }
    val ClearQueueContent: @Composable () -> Unit = {
        Icon(z8.l.Q(), contentDescription = null, modifier = Modifier.size(18.dp), tint = Color.White)
    }
    /**
     * Color takes an ARGB value here, so the leading FF byte makes it fully opaque; BottomContent
     * uses the same value so icon and text match.
     */
    val TopContent: @Composable () -> Unit = {
        Text("Rimuovi dalla coda", color = Color(0xFFE57373), fontWeight = FontWeight.SemiBold, fontFamily = AuroraFonts.fontFamily)
    }
    val BottomContent: @Composable () -> Unit = {
        Icon(f6.c_2.r(), contentDescription = null, modifier = Modifier.size(18.dp), tint = Color(0xFFE57373))
    }
    val CloseContent: @Composable () -> Unit = {
        Icon(E4.f_2.q(), contentDescription = "Chiudi", modifier = Modifier.size(20.dp), tint = AuroraColors.getHighlight())
    }
    /**
     * Padding inside the Text enlarges its drawn area; copy() on labelMedium overrides only weight
     * and font family and keeps the theme's size and spacing.
     */
    val EditContent: @Composable () -> Unit = {
        Text(
            "Modifica",
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = AuroraColors.getHighlight(),
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold, fontFamily = AuroraFonts.fontFamily),
        )
    }
    /**
     * The Row centers icon and label vertically; this piece uses a 16dp icon and 4dp gap, tighter
     * than the 18dp icon and 6dp gap of the rows that follow.
     */
    val DeleteSweepContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Filled.DeleteSweep, contentDescription = null, modifier = Modifier.size(16.dp), tint = AuroraColors.getSurface())
            Spacer(Modifier.width(4.dp))
            Text(
                "Svuota",
                color = AuroraColors.getSurface(),
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold, fontFamily = AuroraFonts.fontFamily),
            )
        }
    }
    /**
     * Reuses the icon call of RemoveFromQueueContent, with the same size and white tint, next to a
     * white label.
     */
    val RemoveAllContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(s0.a_2.n(), contentDescription = null, modifier = Modifier.size(18.dp), tint = Color.White)
            Spacer(Modifier.width(6.dp))
            Text(
                "In cima",
                color = Color.White,
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold, fontFamily = AuroraFonts.fontFamily),
            )
        }
    }
    /**
     * Reuses the icon call of ClearQueueContent, with the same 18dp size and white tint, next to a
     * white label.
     */
    val DragContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(z8.l.Q(), contentDescription = null, modifier = Modifier.size(18.dp), tint = Color.White)
            Spacer(Modifier.width(6.dp))
            Text(
                "In fondo",
                color = Color.White,
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold, fontFamily = AuroraFonts.fontFamily),
            )
        }
    }
    /**
     * Reuses the icon call of BottomContent, but tints both icon and label with 0xFFFF8A80 instead
     * of 0xFFE57373.
     */
    val ShareContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(f6.c_2.r(), contentDescription = null, modifier = Modifier.size(18.dp), tint = Color(0xFFFF8A80))
            Spacer(Modifier.width(6.dp))
            Text(
                "Rimuovi",
                color = Color(0xFFFF8A80),
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold, fontFamily = AuroraFonts.fontFamily),
            )
        }
    }
    /**
     * The tint is a fixed opaque ARGB color rather than a theme color, so it stays the same in
     * every theme.
     */
    val MoreOptionsContent: @Composable () -> Unit = {
        Icon(H2.j_2.A(), contentDescription = "Altre opzioni", modifier = Modifier.size(18.dp), tint = Color(0xFF8E9192))
    }
    /**
     * HelpContent, FileContent and RemoveSelectedContent render identically, yet each is a
     * separate lambda instance, so the aliases below refer to distinct objects.
     */
    val HelpContent: @Composable () -> Unit = {
        Icon(E4.f_2.q(), contentDescription = "Rimuovi", modifier = Modifier.size(18.dp), tint = AuroraColors.getOnSurface())
    }
    val FileContent: @Composable () -> Unit = {
        Icon(E4.f_2.q(), contentDescription = "Rimuovi", modifier = Modifier.size(18.dp), tint = AuroraColors.getOnSurface())
    }
    /**
     * These five pieces share a 16dp size and the onBackground tint; the three from Icons.Filled
     * come from the Material icons library.
     */
    val CalendarContent: @Composable () -> Unit = {
        Icon(Icons.Filled.CalendarToday, contentDescription = null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onBackground)
    }
    val TrophyContent: @Composable () -> Unit = {
        Icon(Icons.Filled.EmojiEvents, contentDescription = null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onBackground)
    }
    val InfoIconContent: @Composable () -> Unit = {
        Icon(E.e_2.F(), contentDescription = null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onBackground)
    }
    val DetailIconContent: @Composable () -> Unit = {
        Icon(H2.j_2.w(), contentDescription = null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onBackground)
    }
    val AutoAwesomeContent: @Composable () -> Unit = {
        Icon(Icons.Filled.AutoAwesome, contentDescription = null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onBackground)
    }
    /**
     * Same icon call and description as BackContent, but tinted with the AuroraColors highlight
     * instead of onBackground.
     */
    val HighlightedBackContent: @Composable () -> Unit = {
        Icon(a.a_2.v(), contentDescription = "Indietro", tint = AuroraColors.getHighlight())
    }
    val RemoveSelectedContent: @Composable () -> Unit = {
        Icon(E4.f_2.q(), contentDescription = "Rimuovi", modifier = Modifier.size(18.dp), tint = AuroraColors.getOnSurface())
    }

    // The names SearchComposables reads the search file's slots by (ItemLambdas gives the kind order
    // and the other files' names): lambda-10 and 11 the album and artist recent-search remove icons,
    // 13-17 the 16dp info icons, 2 the highlighted back icon, 8 the query's remove icon.
    @JvmField val searchLambda10 = HelpContent
    @JvmField val searchLambda11 = FileContent
    @JvmField val searchLambda13 = CalendarContent
    @JvmField val searchLambda14 = TrophyContent
    @JvmField val searchLambda15 = InfoIconContent
    @JvmField val searchLambda16 = DetailIconContent
    @JvmField val searchLambda17 = AutoAwesomeContent
    @JvmField val searchLambda2 = HighlightedBackContent
    @JvmField val searchLambda8 = RemoveSelectedContent
}

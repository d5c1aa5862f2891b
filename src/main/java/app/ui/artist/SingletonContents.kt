/*
 * Keeps one fixed composable for a card body, the update banner's content. It is a padded row with
 * a warning icon beside a short message about allowing installation. Because it is a val inside an
 * object, every caller receives the same lambda instance.
 */
package app.ui.artist

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Fixed card contents ComposeScreenLambda hands to its cards. */
internal object SingletonContents {
    /** The update banner's body (ComposeScreenLambda 0, tapped to open the install permission page). */
    val bannerCard: @Composable ColumnScope.() -> Unit = {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon is fixed at 20 dp and centred vertically against the text by the row's
            // alignment.
            Icon(Icons.Filled.Warning, contentDescription = null, tint = Color(0xFFFFB74D), modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(10.dp))
            // The text is 13 sp in a fixed colour rather than a theme colour. It has no maxLines,
            // so it wraps within the width left after the icon and spacer.
            Text("Consenti l'installazione da Sonora per installare l'aggiornamento", color = Color(0xFFFFE0B2), fontSize = 13.sp)
        }
    }
}

/*
 * Draws the equalizer screen's header panels from an optional icon, a title and an optional
 * subtitle. Each entry point runs its layout inside the composer it is handed, through runWith.
 * The stacked variant centres everything in a column. The row variant puts the icon to the left of
 * a text column that takes the remaining width.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.screens.runWith

/**
 * The equalizer screen's icon, title and subtitle panels (StringLambda restarts them), taking the
 * changed flags and the composer first: [EqualizerPanel] stacked and centred, [EqualizerPanelRow] in a row.
 */
object EqualizerPanels {
    @JvmStatic
    fun EqualizerPanel(@Suppress("UNUSED_PARAMETER") changed: Int, composer: Composer, icon: ImageVector?, title: String?, subtitle: String?) =
        runWith(composer) {
            Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // A null icon simply leaves the icon out; nothing takes its place.
                if (icon != null) Icon(icon, contentDescription = null, modifier = Modifier.size(32.dp), tint = MaterialTheme.colorScheme.primary)
                // The spacer is drawn even without an icon, so the title always sits 8dp below the
                // panel's top padding.
                Spacer(Modifier.height(8.dp))
                // A null title becomes an empty string, so this Text is drawn in every case.
                Text(title.orEmpty(), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                // Null and empty subtitles are both skipped, so no blank line is left under the
                // title.
                if (!subtitle.isNullOrEmpty()) Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }

    @JvmStatic
    fun EqualizerPanelRow(@Suppress("UNUSED_PARAMETER") changed: Int, composer: Composer, icon: ImageVector?, title: String?, subtitle: String?) =
        runWith(composer) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                if (icon != null) {
                    Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = MaterialTheme.colorScheme.primary)
                    // The 14dp gap comes only with an icon, so without one the text starts right
                    // at the row's padding.
                    Spacer(Modifier.width(14.dp))
                }
                // weight(1f) gives the text column all the width the icon leaves.
                Column(Modifier.weight(1f)) {
                    Text(title.orEmpty(), style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.SemiBold)
                    if (!subtitle.isNullOrEmpty()) Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
}

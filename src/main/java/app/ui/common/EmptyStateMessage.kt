/*
 * Provides the no-results icon and a centred empty-list message. EmptyStateMessage takes the
 * caller's composer and runs its column through runWith, so callers that pass a composer by hand
 * can use it. The changed and defaults arguments are never read.
 */
package app.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The icon of a search that found nothing. */
fun noResultsIcon(): ImageVector = Icons.Filled.SearchOff

/**
 * A centred message for an empty list: [icon], [title], [message] and, when [actionLabel] is
 * given, a button running [onAction]. Its callers pass the composer by hand ([changed], [defaults]).
 */
fun EmptyStateMessage(
    title: String,
    message: String,
    modifier: Modifier?,
    icon: ImageVector,
    actionLabel: String?,
    onAction: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    app.ui.screens.runWith(composer) {
        // A null modifier falls back to a bare Modifier. Full width and 32dp padding are always
        // appended after whatever the caller passes.
        Column((modifier ?: Modifier).fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The icon and the message are dimmed to 0.5 and 0.6 alpha of onBackground, so the
            // bold title stands out.
            Icon(icon, contentDescription = null, modifier = Modifier.size(48.dp), tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f))
            Spacer(Modifier.height(12.dp))
            Text(title, fontWeight = FontWeight.Bold, fontSize = 18.sp, textAlign = TextAlign.Center)
            Text(message, color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f), textAlign = TextAlign.Center)
            // The button appears only when both a label and an action are given; a label with a
            // null action shows nothing.
            if (actionLabel != null && onAction != null) {
                Spacer(Modifier.height(12.dp))
                TextButton(onClick = onAction) { Text(actionLabel) }
            }
        }
    }
}

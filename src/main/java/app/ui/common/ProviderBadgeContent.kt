package app.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The badge naming the service a link comes from ([provider], as the import coordinator detects
 * it: "spotify", "apple_music", …). [slot] is the caller's content slot (the import preview's is 4);
 * the badge reads the same in each.
 */
class ProviderBadgeContent(val provider: String, val slot: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = provider.replace('_', ' ').uppercase(),
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

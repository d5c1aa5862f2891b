/*
 * Draws one of five header-style list items, picked by an integer variant and fed the same untyped
 * list. An instance is itself a composable function of the LazyItemScope, so it can be handed
 * straight to an item slot. invoke only dispatches on variant to a private composable in the
 * companion object. Every branch reads the list size for its text, the friends header also counts
 * entries, and the queue title passes the list on to ListContents with variant 2.
 */
package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.spotifyclone.model.FriendUser
import content.ListContents
import app.theme.AuroraColors
import theme.AuroraFonts

/**
 * Both properties are fixed at construction, so the branch an instance renders never changes;
 * showing a different header needs a new instance.
 */
class FriendsSectionItems(
    val friends: List<*>,
    val variant: Int,
) : @Composable (LazyItemScope) -> Unit {
    /** Renders the list item selected by [variant]. */
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Only 0 to 3 are matched explicitly; any other value, negative ones included, falls to
        // the Header8 artist count.
        when (variant) {
            0 -> FriendsHeader(friends)
            1 -> RequestsHeader(friends)
            2 -> CountText(friends)
            3 -> QueueTitle(friends)
            else -> Header8(friends)
        }
    }

    /**
     * The renderers are private to the companion, so invoke is the only way to reach them from
     * outside.
     */
    companion object {
        @Composable
        private fun FriendsHeader(friends: List<*>) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "I tuoi Amici (${friends.size})",
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = AuroraColors.highlight,
                        fontWeight = FontWeight.Bold,
                    ),
                )
                // With an empty list only the title shows, as "(0)", and the online label is left
                // out.
                if (friends.isNotEmpty()) {
                    // Every element must be a FriendUser or the cast throws; entries with
                    // isListening true are counted, so two of three listening gives "2 online".
                    val onlineCount = friends.count { (it as FriendUser).isListening }
                    Text(
                        text = "$onlineCount online",
                        color = AuroraColors.surface,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }

        @Composable
        private fun Header8(friends: List<*>) {
            Text(
                text = "Artisti (${friends.size})",
                modifier = Modifier.padding(bottom = 12.dp),
                style = MaterialTheme.typography.headlineMedium,
            )
        }

        @Composable
        private fun RequestsHeader(friends: List<*>) {
            // Unlike the friends header this Row has no fillMaxWidth, so the title and badge sit
            // together at the start, 8 dp apart.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Richieste in arrivo",
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = AuroraColors.highlight,
                        fontWeight = FontWeight.Bold,
                    ),
                )
                // Round badge with the number of pending requests
                Box(
                    modifier = Modifier
                        .background(AuroraColors.surface, CircleShape)
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The badge shows the raw size, so an empty list still draws a circle with 0.
                    Text(
                        text = friends.size.toString(),
                        color = Color.Black,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }

        @Composable
        private fun CountText(friends: List<*>) {
            Text(
                text = "${friends.size} ${if (friends.size == 1) "risultato" else "risultati"}",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                color = AuroraColors.outline,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        @Composable
        private fun QueueTitle(friends: List<*>) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Prossimi brani in coda",
                    color = AuroraColors.highlight,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.Bold,
                        fontFamily = AuroraFonts.primary,
                    ),
                )
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    color = Color.White.copy(alpha = 0.08f),
                ) {
                    // ListContents is built with variant 2 and the same list, then invoked at once
                    // so its content renders inside the translucent rounded Surface.
                    ListContents(2, friends)()
                }
            }
        }
    }
}

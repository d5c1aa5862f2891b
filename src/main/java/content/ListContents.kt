package content

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Small list contents a header shows beside its title, chosen by [kind]: 2 is the number of
 * [items] (the queue header's count of tracks to come, FriendsSectionItems 3).
 */
class ListContents(private val kind: Int, private val items: List<*>) {
    @Composable
    operator fun invoke() {
        when (kind) {
            2 -> Text(
                "${items.size}",
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

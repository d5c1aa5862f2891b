package app.ui.artist

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The playlists header of a feed named [userName] (screens2/HomeLazyContent), in the style of its tracks header. */
@Composable
fun PlaylistSectionLambda(userName: String) {
    Text(
        "Playlist $userName",
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        color = Color.White,
        modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 12.dp)
    )
}

package app.ui.artists

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.graphics.vector.ImageVector

/** The listening stats' "I tuoi artisti preferiti" header icon (ContentLambdas2). */
object ArtistIcons {
    @JvmStatic
    fun topArtists(): ImageVector = Icons.Filled.Person
}

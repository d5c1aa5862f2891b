package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.DownloadForOffline
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

// The icons of screens2's shared content lambdas (ContentLambdas2), one holder each as they name them.

/** The "Cerca Canzoni" button's icon. */
object AuthService {
    @JvmStatic
    fun search(): ImageVector = Icons.Filled.Search
}

/** The empty friends list. */
object EmptyStateIcons {
    @JvmStatic
    fun noFriends(): ImageVector = Icons.Filled.Group
}

/** Empty downloads, empty listening stats and the copy button. */
object ScreenIcons {
    @JvmStatic
    fun emptyDownloads(): ImageVector = Icons.Filled.DownloadForOffline

    @JvmStatic
    fun listeningStats(): ImageVector = Icons.Filled.BarChart

    @JvmStatic
    fun copy(): ImageVector = Icons.Filled.ContentCopy
}

package app.ui.charts

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.vector.ImageVector

/** The listening stats' "La tua Top 10" header icon (ContentLambdas2). */
object ChartIcons {
    @JvmStatic
    fun topTracks(): ImageVector = Icons.Filled.Star
}

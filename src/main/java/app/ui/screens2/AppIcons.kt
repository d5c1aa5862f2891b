package app.ui.screens2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the track rows and the playlist sources list. */
object AppIcons {
    /** A selected row in selection mode. */
    fun check(): ImageVector = Icons.Filled.CheckCircle
    fun dragHandle(): ImageVector = Icons.Filled.DragHandle
    fun more(): ImageVector = Icons.Filled.MoreVert
    fun favorite(): ImageVector = Icons.Filled.Favorite
    fun folder(): ImageVector = Icons.Filled.Folder
}

package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the party queue: remove, reorder, and the room's QR code. */
object AppIcons {
    fun getDeleteIcon(): ImageVector = Icons.Filled.Delete
    fun getDragIcon(): ImageVector = Icons.Filled.DragHandle
    fun getQrCodeIcon(): ImageVector = Icons.Filled.QrCode
}

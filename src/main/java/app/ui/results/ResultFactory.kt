package app.ui.results

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileUpload
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the file import's how-to steps. */
object ResultFactory {
    fun uploadIcon(): ImageVector = Icons.Filled.FileUpload
}

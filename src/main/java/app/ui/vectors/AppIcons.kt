/*
 * Hands out the material QR-scanner icon through a function rather than a property.
 */
package app.ui.vectors

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the import screen. */
object AppIcons {
    fun qrScanIcon(): ImageVector = Icons.Filled.QrCodeScanner
}

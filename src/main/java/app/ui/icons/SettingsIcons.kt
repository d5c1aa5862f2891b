package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.ui.graphics.vector.ImageVector

// The icons of the settings' info and licence card (SettingsScreenContent2), one holder each as
// the card names them.

/** The cloud Pro licence. */
object ProIcons {
    @JvmStatic
    fun cloudIcon(): ImageVector = Icons.Filled.Cloud
}

/** The licence state and the terms entry. */
object LicenseIcons {
    @JvmStatic
    fun licenseIcon(): ImageVector = Icons.Filled.VerifiedUser

    @JvmStatic
    fun termsIcon(): ImageVector = Icons.Filled.Gavel
}

/** The view-diagnostics entry. */
object DiagnosticsIcons {
    @JvmStatic
    fun diagnosticsIcon(): ImageVector = Icons.Filled.BugReport
}

/** The send-diagnostics entry. */
object ReportIcons {
    @JvmStatic
    fun reportIcon(): ImageVector = Icons.Filled.CloudUpload
}

/** Vectors the card builds once (the update entry's SystemUpdate icon) and keeps. */
object IconCache {
    @JvmStatic
    var systemUpdate: ImageVector? = null
}

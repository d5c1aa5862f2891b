package z8

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LibraryMusic
import androidx.compose.material.icons.filled.ClearAll
import androidx.compose.material.icons.filled.DownloadDone
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.ui.graphics.vector.ImageVector

/** Obfuscated merged icon getters and a range helper. */
object l {
    /** "Tutti i brani scaricati" */
    @JvmStatic fun B(): ImageVector = Icons.Filled.DownloadDone
    /** a public playlist */
    @JvmStatic fun K(): ImageVector = Icons.Filled.Public
    /** "Casuale" */
    @JvmStatic fun N(): ImageVector = Icons.Filled.Shuffle
    /** clearing the queue */
    @JvmStatic fun Q(): ImageVector = Icons.Filled.ClearAll
    /** "Successivo" */
    @JvmStatic fun y(): ImageVector = Icons.Filled.SkipNext
    /** value.coerceIn(min, max) */
    @JvmStatic fun h(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}

object FloatMath {
    /** the library tab's icon (merged into the same class by R8) */
    @JvmStatic fun libraryIcon(): ImageVector = Icons.Filled.LibraryMusic
}

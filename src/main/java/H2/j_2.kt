package H2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.UploadFile
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Obfuscated WindowInsetsControllerCompat implementation ([S] light status bars, [R] light
 * navigation bars; the h2 classes pick it by API level). R8 merged material-icons getters into the
 * same class: the companion holds them, named by what the screens show them for.
 */
abstract class j_2 {
    abstract fun S(light: Boolean)
    abstract fun R(light: Boolean)

    companion object {
        /** "Altre opzioni" / "Altro" */
        @JvmStatic fun A(): ImageVector = Icons.Filled.MoreVert
        /** "Primo posto" */
        @JvmStatic fun D(): ImageVector = Icons.Filled.EmojiEvents
        /** a saved item */
        @JvmStatic fun q(): ImageVector = Icons.Filled.Bookmark
        /** "Carica file CSV o TXT" */
        @JvmStatic fun r(): ImageVector = Icons.Filled.UploadFile
        /** Sonora Party */
        @JvmStatic fun w(): ImageVector = Icons.Filled.Groups
        /**
         * setOf(id), R8-merged here (a one-element set of a track id): screens2.TrackCallbackAction's
         * kind 21 hands it to the queue row's selection start (TrackSwipeContent's fourth row action,
         * the slot AlbumScreensKt's own queue fills with "selection mode on, this id selected").
         */
        @JvmStatic fun T(id: String): Set<String> = setOf(id)
    }
}

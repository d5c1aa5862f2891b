package j1

import androidx.compose.ui.layout.ContentScale

// Obfuscated compose-ui layout names (Kotlin callers).

/** ContentScale */
typealias O_2 = ContentScale

/** ContentScale's companion values: [a] Crop. */
object i_2 {
    @JvmField val a: ContentScale = ContentScale.Crop
}

package app.ui.screens2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The fixed content of the liked-songs banner's top-start button (TrackSectionItems): its back arrow. */
object LibraryItemSingletons {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val iconButtonContent: (Composer, Int) -> Unit = run {
        val content: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Indietro") }
        content as (Composer, Int) -> Unit
    }
}

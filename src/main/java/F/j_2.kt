package F

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Download
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

/**
 * Obfuscated merged statics: material icons (q Download for downloads and import, p PlaylistAdd
 * "Aggiungi a Libreria", u AutoAwesome for the autoplay and spatial audio rows), the cache field of
 * an icon built by hand (g), kotlin.comparisons.compareValues (j)
 * and navigation-compose's SaveableStateProvider (e).
 */
object j_2 {
    @JvmField var g: ImageVector? = null

    @JvmStatic fun q(): ImageVector = Icons.Filled.Download
    @JvmStatic fun p(): ImageVector = Icons.AutoMirrored.Filled.PlaylistAdd
    @JvmStatic fun u(): ImageVector = Icons.Filled.AutoAwesome

    /**
     * NavBackStackEntryProviderKt's SaveableStateHolder.SaveableStateProvider(content) (private, javap) by the
     * public API doing its work: the holder's SaveableStateProvider keyed by the entry's BackStackEntryIdViewModel id.
     */
    @JvmStatic fun e(holder: SaveableStateHolder, content: Any?, c: Composer, changed: Int) = v0.compose(c) {
        val owner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
        holder.SaveableStateProvider(app.importer.NavContentAccess.entryStateKey(owner, holder), v0.ucast<@Composable () -> Unit>(content))
    }

    @JvmStatic fun <T : Comparable<*>> j(a: T?, b: T?): Int = compareValues(a, b)
}

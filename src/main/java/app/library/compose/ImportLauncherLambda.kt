// The import list's file button (PlaylistImportLambdas' last item before the loading one).
package app.library.compose

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.screens.runWith
import app.ui.screens2.ImportButtonContent
import com.example.spotifyclone.importer.PlaylistImportUiState

/**
 * Kind 12: the button that opens the file picker ([launcher], text files) unless [state] is
 * loading, with ImportButtonContent 2 as its content, as the import screen draws it.
 */
class ImportLauncherLambda(kind: Int, private val state: PlaylistImportUiState, private val launcher: ActivityResultLauncher<Any?>) :
    (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = runWith(composer) {
        Button(onClick = { launcher.launch(arrayOf("text/*")) }, enabled = !state.loading, content = ImportButtonContent(state, 2) as @Composable RowScope.() -> Unit)
    }
}

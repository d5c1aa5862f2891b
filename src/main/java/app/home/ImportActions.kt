package app.home

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.sync.LocalLibraryLoader
import app.viewmodel.MainViewModel
import kotlinx.coroutines.launch

/**
 * Import and cache actions of the library screen.
 * Kinds: 0 and 2 import a playlist file, 1 imports local songs from the given
 * URIs, else stores the smart cache setting.
 */
class ImportActions(private val viewModel: MainViewModel, private val context: Context, private val kind: Int) :
    (Any?) -> Unit {
    /**
     * The arg type depends on kind: Uri for 0 and 2, List<Uri> for 1, Boolean otherwise; a wrong
     * type throws ClassCastException.
     */
    override operator fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // The application context is passed so the import holds no reference to the
                // screen.
                viewModel.playlistImportCoordinator.value.importPlaylistFile(
                    context.applicationContext,
                    arg as android.net.Uri,
                )
            }

            1 -> {
                val uris = arg as List<Uri>
                // An empty selection starts no import.
                if (uris.isNotEmpty()) {
                    viewModel.importLocalSongs(context.applicationContext, uris)
                }
            }

            2 -> {
                viewModel.playlistImportCoordinator.value.importPlaylistFile(
                    context.applicationContext,
                    arg as android.net.Uri,
                )
            }

            else -> {
                val enabled = arg as Boolean
                val sharedPreferences = context.getSharedPreferences("sonora_smart_cache_prefs", Context.MODE_PRIVATE)
                // apply writes in the background; the state below updates at once without waiting
                // for disk.
                sharedPreferences.edit().putBoolean("smart_cache_enabled", enabled).apply()
                viewModel.smartCacheEnabled.value = enabled
            }
        }
    }
}

/**
 * Imports the picked audio files [uris] into the library (LocalLibraryLoader: a private copy, the
 * metadata, the local playlist), in the view model's scope.
 */
fun MainViewModel.importLocalSongs(context: Context, uris: List<Uri>) {
    viewModelScope.launch { LocalLibraryLoader(context, uris, library).run() }
}

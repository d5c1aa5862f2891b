/*
 * Turns a search query into Compose state holding matching tracks: it starts empty, then on each
 * new query runs DeezerApiService.searchTracks on Dispatchers.Default.
 */
package app.ui.screens2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.DeezerApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun QueryLoader(query: String): State<List<Track>> =
    produceState(initialValue = emptyList(), query) {
        value = withContext(Dispatchers.Default) { DeezerApiService.searchTracks(query) }
    }

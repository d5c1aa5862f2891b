package C4

import com.example.spotifyclone.network.LyricsResponse
import kotlinx.coroutines.flow.MutableStateFlow
import o5.LyricsUiState
import java.util.concurrent.ConcurrentHashMap

/**
 * Where o5.LyricsLoader puts what it loads: the lyrics already fetched, by track id, and the state
 * the lyrics screen shows.
 */
class LyricsCache {
    val cache: MutableMap<String, LyricsResponse> = ConcurrentHashMap()
    val state: MutableStateFlow<LyricsUiState> = MutableStateFlow(LyricsUiState())
}

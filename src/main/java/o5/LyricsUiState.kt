package o5

import com.example.spotifyclone.model.LyricLine

/**
 * Defaults describe no track: no lines, not loading, no error.
 */
data class LyricsUiState(
    val trackId: String? = null,
    val lines: List<LyricLine> = emptyList(),
    val isLoading: Boolean = false,
    val isSynced: Boolean = false,
    val isInstrumental: Boolean = false,
    val errorMessage: String? = null,
)

/** [LyricsUiState.errorMessage] (set when loading fails) under the name the compiled lyrics screen reads. */
val LyricsUiState.error: String? get() = errorMessage

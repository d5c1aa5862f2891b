// The lyrics state under the name app.ui.artist.PlaylistImportLambda (kind 1) reads it.
package lyrics

/** The current track's lyrics (trackId, lines, isLoading, isInstrumental): o5.LyricsUiState. */
typealias LyricsState = o5.LyricsUiState

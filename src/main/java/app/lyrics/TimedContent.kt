// TrackScreenContent's name for the lyrics state its lyrics card (components2.TimedContentView, PlayerScreens.lyricsPreview) draws.
package app.lyrics

typealias TimedContent = o5.LyricsUiState

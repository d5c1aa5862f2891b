// The merged zero-argument callback wrapper under the name the compiled lyrics screen gives it.
package v5

/** app.ui.artist.CuratedPlaylistAction: runs the callback it holds (kind 22: the lyrics header's artist name). */
typealias c_2 = app.ui.artist.CuratedPlaylistAction

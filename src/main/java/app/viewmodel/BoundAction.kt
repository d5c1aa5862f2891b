// The merged action under the name app.ui.artist.PlaylistImportLambda (kind 2's paste button) builds it.
package app.viewmodel

/** [MultiActionThunk] (kind, receiver, argument); kind 18 pastes the clipboard's text into a state. */
typealias BoundAction = MultiActionThunk

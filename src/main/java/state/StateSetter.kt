// The state setter under the name app.ui.artist.PlaylistImportLambda (kind 2's link field) builds it.
package state

/** app.home.StateSetterLambda built as (state, case), as X4 names it (case 22 stores a String). */
typealias StateSetter = X4.StateSetterLambda

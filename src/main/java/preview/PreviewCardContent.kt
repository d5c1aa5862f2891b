// The link import's preview card under the name app.ui.artist.PlaylistImportLambda (kind 2) builds it.
package preview

import androidx.compose.runtime.MutableState
import app.ui.screens2.PlaylistImportPreview
import com.example.spotifyclone.importer.PlaylistImportUiState
import com.example.spotifyclone.network.PlaylistImportUrlResponse

/**
 * The preview of the playlist found at the link ([PlaylistImportPreview]): [onCancel] is its
 * "Annulla", [onImport] its import of the link [linkState] holds; both wait while the link is
 * analysed, as the import screen's card does. [kind] is the caller's slot index (3).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun PreviewCardContent(
    response: PlaylistImportUrlResponse, state: PlaylistImportUiState, onCancel: Function0<Unit>,
    onImport: Function1<Any?, Unit>, linkState: MutableState<Any?>, kind: Int,
): PlaylistImportPreview =
    PlaylistImportPreview(response, state, state.urlLoading, onCancel, onImport as (String) -> Unit, linkState as MutableState<String>)

/*
 * Bridges callers that pass the Composer by hand to PartyParticipantsPanel, run inside
 * runWith(composer), with the erased callback types cast back to the panel's typed ones.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.screens.runWith
import app.ui.screens2.PartyParticipantsPanel
import com.example.spotifyclone.party.PartyUiState

/** The party's participants panel ([PartyParticipantsPanel]) for callers that pass the Composer by hand. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun PartyPanel(
    state: PartyUiState,
    onRemove: Function0<*>,
    onKickParticipant: Function1<*, *>,
    onSelect: Function1<*, *>,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) = runWith(composer) {
    // Generics are erased, so each cast checks only the function's arity, not its parameter or
    // return types.
    PartyParticipantsPanel(state, onRemove as () -> Unit, onKickParticipant as (String) -> Unit, onSelect as (Int) -> Unit)
}

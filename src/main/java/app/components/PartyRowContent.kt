// The party participants list's row (CallbackDispatcher's LazyListScope case builds kind 1), drawn in its plainest form.
package app.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.spotifyclone.party.PartyParticipant
import com.example.spotifyclone.party.PartyUiState

/** Kind 1: the row of the participant at the index of [participants]: its name. */
class PartyRowContent(
    kind: Int,
    private val participants: List<PartyParticipant>,
    state: PartyUiState,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        app.ui.screens.runWith(composer) {
            Text(participants[index].name, Modifier.fillMaxWidth().padding(vertical = 6.dp))
        }
    }
}

package app.constraints

import app.viewmodel.MappingCollector
import com.example.spotifyclone.party.PartyUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The party states a join waits for: of [upstream]'s states only connected rooms with a room code
 * pass (MappingCollector's party case). [kind] is the case number the decompiled call passes.
 */
class PartyStateRequest(kind: Int, private val upstream: Flow<PartyUiState>) : Flow<PartyUiState> {
    override suspend fun collect(collector: FlowCollector<PartyUiState>) {
        @Suppress("UNCHECKED_CAST")
        upstream.collect(MappingCollector(collector as FlowCollector<Any?>, PARTY_CASE))
    }

    private companion object {
        // MappingCollector maps any case outside 0..9 as a party state.
        const val PARTY_CASE = 10
    }
}

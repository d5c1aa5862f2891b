package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.spotifyclone.party.PartyCoordinator

class PartyStateViewModel(private val party: PartyCoordinator) : ViewModel() {
    /** The coordinator this view model shows, under the names its callers use. */
    @JvmField
    val coordinator: PartyCoordinator = party
    val partySession: PartyCoordinator get() = party

    /**
     * The mediator receives viewModelScope, which is cancelled when this ViewModel is cleared.
     */
    val partyStateLiveData = PartyStateMediator(party.partyState) { viewModelScope }
}

/** The name some callers give the party state view model. */
typealias PartyViewModel = PartyStateViewModel

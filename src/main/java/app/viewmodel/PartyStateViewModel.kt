package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.spotifyclone.party.PartyCoordinator

class PartyStateViewModel(private val party: PartyCoordinator) : ViewModel() {

    /**
     * The mediator receives viewModelScope, which is cancelled when this ViewModel is cleared.
     */
    val partyStateLiveData = PartyStateMediator(party.partyState) { viewModelScope }
}

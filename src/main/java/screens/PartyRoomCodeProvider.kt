package screens

/** The holder of the party coordinator whose room code TaskRunner kind 1 reads: the view model's services. */
typealias PartyRoomCodeProvider = app.viewmodel.MainViewModelServices

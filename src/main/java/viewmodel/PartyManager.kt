package viewmodel

/** The party the track menus queue into: the party state view model and its coordinator. */
typealias PartyManager = app.viewmodel.PartyStateViewModel

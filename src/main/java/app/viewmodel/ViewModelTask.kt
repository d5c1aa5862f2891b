package app.viewmodel

/** ViewModelAction under the name the player route (app/ui/PlayerScreenRoute) builds it by: the view model's action of the kind. */
typealias ViewModelTask = ViewModelAction

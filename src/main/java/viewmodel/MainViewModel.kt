package viewmodel

/** The files of this package name the app's one main view model here. */
typealias MainViewModel = app.viewmodel.MainViewModel

package app.viewmodel

/** Earlier name of [MainViewModel] (its log tag is still "MusicViewModel"); the same class. */
typealias MusicViewModel = MainViewModel

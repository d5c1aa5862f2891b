package keys

// The lazy lists' item keys by kind (LibraryListContent's 12-17, the friends list's 24-29): app.ui.artist.ItemKeySelector.
typealias ItemKeySelector = app.ui.artist.ItemKeySelector

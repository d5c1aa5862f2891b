package app.navigation

import app.ui.artist.HomeTab
import app.ui.artist.LibraryTab
import app.ui.artist.SearchTab
import app.ui.artist.TabDestination

/** The main destinations of the bottom dock (the first commit's [TabDestination]s) under the names the dock uses. */
object Screen {
    val Home: TabDestination = HomeTab.HOME
    val Search: TabDestination = SearchTab.SEARCH
    val Library: TabDestination = LibraryTab.LIBRARY
}

/** A destination's label, under the name the dock reads. */
val TabDestination.title: String get() = label

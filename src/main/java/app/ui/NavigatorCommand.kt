package app.ui

/** The genre page's back button (NavComposable, kind 3): the first commit's [NavigationAction], back to the previous screen. */
typealias NavigatorCommand = NavigationAction

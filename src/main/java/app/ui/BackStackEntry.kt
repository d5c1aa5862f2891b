package app.ui

/** AppNavGraph's name for the route content of `party` and `playlist_import`. */
typealias BackStackEntry = PartyScreenRoute

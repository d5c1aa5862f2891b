package app.ui

/** Routes registered under a constant in AppNavGraph's builders. */
object AppRoutes {
    const val PLAYER = "player"
    const val LYRICS = "lyrics"
}

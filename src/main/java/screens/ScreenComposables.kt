package screens

/** The clear-search icon the search fields draw in their clear button: [app.ui.screens2.PlayerTokens.clearSearchLabel]. */
object ScreenComposables {
    @JvmField val clearIcon = app.ui.screens2.PlayerTokens.clearSearchLabel
}

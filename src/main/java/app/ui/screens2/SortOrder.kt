package app.ui.screens2

/**
 * Order of a playlist's track list on screen; Default keeps the stored order, which the
 * playlist screens call CUSTOM.
 */
enum class SortOrder(val label: String) {
    Default("Predefinito"),
    DateAdded("Data di aggiunta"),
    TitleAsc("Titolo (A-Z)"),
    TitleDesc("Titolo (Z-A)"),
    ArtistAsc("Artista (A-Z)");

    companion object {
        @JvmField
        val CUSTOM: SortOrder = Default
    }
}

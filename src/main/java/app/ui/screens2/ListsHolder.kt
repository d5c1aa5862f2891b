package app.ui.screens2

/** The search screen's fixed label lists (SearchComponents.kt) under the name SetValueAction reads. */
object ListsHolder {
    @JvmField
    val genres: List<String> = app.ui.screens2.genres
}

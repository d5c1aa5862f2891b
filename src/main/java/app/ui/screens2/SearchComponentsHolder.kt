package app.ui.screens2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * SearchComponents.kt's browse lists and chip as the search's row holders (HorizontalSectionsContent,
 * SearchResultItems) name them; Kotlin can't name that file's facade (JvmName SearchComponents), so
 * they reach this object through the typealias.
 */
typealias SearchComponents = SearchComponentsHolder

object SearchComponentsHolder {
    /** The browse sections: genres, moods, decades (keyed by ItemSelectCallback 26/28 and ItemKeyProvider2 0). */
    val firstSectionItems: List<String> get() = genres
    val secondSectionItems: List<String> get() = moods
    val thirdSectionItems: List<String> get() = decades

    @JvmStatic
    fun SectionTitle(title: String, onSeeAllClick: () -> Unit, modifier: Modifier?, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        app.ui.screens.runWith(composer) { app.ui.screens2.SectionTitle(title, onSeeAllClick, modifier ?: Modifier) }
}

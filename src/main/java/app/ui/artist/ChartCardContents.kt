package app.ui.artist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import app.ui.screens.runWith

/**
 * The chart card's "view all" button content (kind 12), over the region state: "IT" reads the
 * Italian chart, any other region the global one (the labels of HomeLazyColumnContent's button).
 */
class ComposableStateContent(val region: Any?, val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = runWith(composer) {
        val isItaly = (region as MutableState<*>).value as String? == "IT"
        Text(
            if (isItaly) "Vedi tutta la classifica Italia" else "Vedi tutta la classifica Global",
            fontWeight = FontWeight.Bold,
        )
    }
}

/** The chart row's like button content (kind 13): a filled heart when [liked], an outlined one otherwise. */
class ComposableFlagContent(val liked: Boolean, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = runWith(composer) {
        Icon(if (liked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, contentDescription = null)
    }
}

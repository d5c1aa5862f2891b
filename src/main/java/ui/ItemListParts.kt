package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track

// Parts of a lazy item list over a snapshot of items: key and content-type selectors, their
// index adapters, and the row content.

private fun idOf(item: Any?): String? = when (item) {
    is Track -> item.id
    is Playlist -> item.id
    is Album -> item.id
    else -> null
}

private fun labelOf(item: Any?): String = when (item) {
    is Track -> item.title
    is Playlist -> item.title
    is Album -> item.title
    else -> item.toString()
}

/** Kind 5: the item's key (its id, else its position-free hash); kind 6: its content type. */
class ItemSelector(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = when (kind) {
        5 -> idOf(item) ?: item.hashCode()
        else -> item?.javaClass?.simpleName ?: "item"
    }
}

/** Applies [selector] to the item at an index of [items] (kind 14: keys, 15: content types). */
class IndexedItemAdapter(private val selector: (Any?) -> Any, private val items: List<*>, kind: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index])
}

/** One row per item: its title; a tap gives the item to [onItem]. */
class ItemContent(kind: Int, private val onItem: Function1<*, *>, private val items: List<*>) :
    (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        app.ui.screens.runWith(composer) { Row(items[index], onItem) }
    }
}

@Composable
private fun Row(item: Any?, onItem: Function1<*, *>) {
    @Suppress("UNCHECKED_CAST")
    val click = onItem as (Any?) -> Any?
    Text(labelOf(item), Modifier.fillMaxWidth().clickable { click(item) }.padding(16.dp))
}

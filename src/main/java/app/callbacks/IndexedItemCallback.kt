// The index-and-item key callbacks of the lazy lists whose rows are keyed by position and item.
package app.callbacks

import com.example.spotifyclone.model.Artist

/**
 * A lazy list's key from the row's index and item (LazyItemLambda's index forms). Kind 24: the
 * artist search results under the "Risultati di ricerca" header (PartyScreenLambda 11), keyed by
 * index and artist id so that an artist found twice still gets a unique key (the key's text is a guess).
 */
class IndexedItemCallback(private val kind: Int) : (Int, Any?) -> Any {
    override fun invoke(index: Int, item: Any?): Any = when (kind) {
        24 -> "onboarding_search_${index}_${(item as Artist).id}"
        else -> throw IllegalArgumentException("IndexedItemCallback kind $kind")
    }
}

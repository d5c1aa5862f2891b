package app.ui.lists

/**
 * A lazy list's key or content type by index: [selector] applied to the element of [items] at the
 * index. SocialListContent's kinds 5 to 10 (search results, incoming requests, friends) all read so.
 */
class IndexedKeyLookup(
    kind: Int,
    private val selector: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /** LibraryListContent's form (its IndexedItemKey): the selector and list first, the kind last. */
    constructor(selector: (Any?) -> Any, items: List<Any?>, kind: Int) : this(kind, selector, items)

    override fun invoke(index: Int): Any = selector(items[index])
}

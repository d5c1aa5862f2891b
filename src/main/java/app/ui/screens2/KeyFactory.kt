package app.ui.screens2

/** An indexed list's key (or content type) from an item's index and the item, as itemsIndexed takes it (ListItemLambda 4, 11, 14, 15). */
typealias KeyFactory = (Int, Any?) -> Any

/** ItemKeyProvider2 for an element of an untyped list (ListItemLambda reads List<*>): the element is never null there. */
operator fun ItemKeyProvider2.invoke(item: Any?): Any = invoke(item as Any)

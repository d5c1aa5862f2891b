package app.ui.artist

import app.ui.screens2.LazyItemLambda

/**
 * The index form of a list's key or content-type lambda that LazyListScope.items(list, ...)
 * builds: the lambda applied to the item at the index (LazyItemLambda's item-only form, kind 1).
 * kind is the lambda's place among the builders that make one.
 */
class LazyListItemContent(kind: Int, callback: Function1<*, *>, items: List<Any?>) :
    Function1<Int, Any?> by LazyItemLambda(callback, items, 1)

/** The same index form as LazyListItemContent, built under this name by LazyListBuilder's kind 1. */
typealias KeyedItemLambda = LazyListItemContent

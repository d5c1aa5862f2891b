package h0

/** LazyListState */
typealias w_2 = androidx.compose.foundation.lazy.LazyListState
/** LazyItemScope */
typealias b_2 = androidx.compose.foundation.lazy.LazyItemScope

/** LazyListScope.items(count, key, contentType, itemContent) */
fun androidx.compose.foundation.lazy.LazyListScope.c(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any?) =
    items(count, key, contentType, v0.ucast<@androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit>(itemContent))

/** The same, with the keys looked up by a ListItemLambda (typed to answer Any?). */
@Suppress("UNCHECKED_CAST")
fun androidx.compose.foundation.lazy.LazyListScope.c(count: Int, key: app.ui.screens2.ListItemLambda, contentType: (Int) -> Any?, itemContent: Any?) =
    c(count, key as (Int) -> Any, contentType, itemContent)

package h0

/** LazyListState */
typealias w_2 = androidx.compose.foundation.lazy.LazyListState
/** LazyItemScope */
typealias b_2 = androidx.compose.foundation.lazy.LazyItemScope

/** LazyListScope.items(count, key, contentType, itemContent) */
fun androidx.compose.foundation.lazy.LazyListScope.c(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any?) =
    items(count, key, contentType, v0.ucast<@androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit>(itemContent))

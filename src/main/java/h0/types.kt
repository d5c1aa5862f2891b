package h0

/** LazyListState */
typealias w_2 = androidx.compose.foundation.lazy.LazyListState
/** LazyItemScope */
typealias b_2 = androidx.compose.foundation.lazy.LazyItemScope

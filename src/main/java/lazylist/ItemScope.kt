package lazylist

/** LazyItemScope, the scope a lazy list's item content runs in. */
typealias ItemScope = androidx.compose.foundation.lazy.LazyItemScope

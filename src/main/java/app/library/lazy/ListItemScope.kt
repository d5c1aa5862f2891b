package app.library.lazy

/** LazyItemScope, the scope a lazy list's item content runs in. */
typealias ListItemScope = androidx.compose.foundation.lazy.LazyItemScope

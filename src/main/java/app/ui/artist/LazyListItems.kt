package app.ui.artist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/**
 * LazyListScope.items in the form LazyListBuilder calls it: the key and content-type lambdas as
 * index objects (LazyListItemContent, ItemKeyProvider forms) and the row content as the
 * ComposableLambda (I0.f_2) that wraps it; handed on to the library's items(count, ...).
 */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.items(
    count: Int,
    key: Function1<Int, Any?>?,
    contentType: Function1<Int, Any?>,
    itemContent: I0.f_2
) = items(
    count,
    key as ((Int) -> Any)?,
    contentType,
    itemContent as @Composable LazyItemScope.(Int) -> Unit
)

/*
 * Implements (LazyListScope) -> Unit, so an instance can be passed wherever lazy-list content is
 * expected. invoke adds each element of items as one lazy item, keyed by the element itself and
 * drawn by passing that element to itemBuilder. sectionIndex only decides whether the element's
 * runtime class is also given as content type. That happens for 1, 2, 3, 5 and any other value,
 * but not for 0, 4, 6 or 7.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyListScope

/** Adds one section's items to a lazy list; sections 0-7 fill a LazyRow, any other a LazyColumn. */
internal class SectionListBuilder(
    private val sectionIndex: Int,
    private val itemBuilder: (Any) -> Unit,
    private val items: List<Any>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (sectionIndex) {
            // The element is used directly as the key, so two equal elements in items give
            // duplicate keys, which lazy lists reject.
            0 -> scope.items(items.size, key = { index -> items[index] }) { index -> itemBuilder(items[index]) }
            // Using the runtime class as content type lets only items of the same class reuse each
            // other's compositions. For example, two different String elements share a type.
            1 -> scope.items(items.size, key = { index -> items[index] }, contentType = { items[it]::class.java }) { index -> itemBuilder(items[index]) }
            2 -> scope.items(items.size, key = { index -> items[index] }, contentType = { items[it]::class.java }) { index -> itemBuilder(items[index]) }
            3 -> scope.items(items.size, key = { index -> items[index] }, contentType = { items[it]::class.java }) { index -> itemBuilder(items[index]) }
            // Without contentType every item here shares the default type, so any item's
            // composition may be reused for any other.
            4 -> scope.items(items.size, key = { index -> items[index] }) { index -> itemBuilder(items[index]) }
            5 -> scope.items(items.size, key = { index -> items[index] }, contentType = { items[it]::class.java }) { index -> itemBuilder(items[index]) }
            6 -> scope.items(items.size, key = { index -> items[index] }) { index -> itemBuilder(items[index]) }
            7 -> scope.items(items.size, key = { index -> items[index] }) { index -> itemBuilder(items[index]) }
            else -> scope.items(items.size, key = { index -> items[index] }, contentType = { items[it]::class.java }) { index -> itemBuilder(items[index]) }
        }
    }
}

/*
 * Fills a lazy list with one of three search result sections, chosen by section. Each section
 * reads its list from SearchComponents. It adds one item per entry, with key and content type
 * objects built from fixed numbers. Each row builds a SearchResultItems from the whole list, the
 * three action callbacks and a section number, then calls it with that row's index.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.currentComposer

class HorizontalSectionsContent(
    val onFirstAction: (Any?) -> Unit,
    val onSecondAction: (Any?) -> Unit,
    val onThirdAction: (Any?) -> Unit,
    val section: Int,
) : Function1<LazyListScope, Unit> {

    override fun invoke(itemKeyProvider2: LazyListScope) {
        // A section of 0 or 1 picks the first or second list. Every other value, negative ones
        // included, falls to the third list.
        when (this.section) {
            0 -> {
                // Row index comes from indexOf, which returns the first equal entry. So two equal
                // entries would both resolve to the earlier index.
                val list = SearchComponents.firstSectionItems
                // Lazy list keys must be unique among all items in the list, and Compose throws on
                // a duplicate key. Each row draws its own entry: SearchResultItems gets the whole list
                // and the entry's index.
                itemKeyProvider2.items(
                    items = list,
                    key = ItemSelectCallback(26),
                    contentType = ItemSelectCallback(27)
                ) { item -> SearchResultItems(list, onFirstAction, onSecondAction, onThirdAction, 0).invoke(this, list.indexOf(item), currentComposer, 0) }
            }
            1 -> {
                val mutableList2 = SearchComponents.secondSectionItems
                itemKeyProvider2.items(
                    items = mutableList2,
                    key = ItemSelectCallback(28),
                    contentType = ItemSelectCallback(29)
                ) { item -> SearchResultItems(mutableList2, onFirstAction, onSecondAction, onThirdAction, 1).invoke(this, mutableList2.indexOf(item), currentComposer, 0) }
            }
            else -> {
                val list2 = SearchComponents.thirdSectionItems
                // This branch always passes section number 2 to SearchResultItems, whatever the
                // actual section value was, e.g. 5.
                itemKeyProvider2.items(
                    items = list2,
                    key = ItemKeyProvider2(0),
                    contentType = ItemKeyProvider2(1)
                ) { item -> SearchResultItems(list2, onFirstAction, onSecondAction, onThirdAction, 2).invoke(this, list2.indexOf(item), currentComposer, 0) }
            }
        }
    }

}

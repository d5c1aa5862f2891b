package app.ui.screens2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/**
 * Fills a LazyListScope with one SearchComponents list, chosen by section.
 */
class HorizontalSectionsContent(
    val onFirstAction: (Any?) -> Unit,
    val onSecondAction: (Any?) -> Unit,
    val onThirdAction: (Any?) -> Unit,
    val section: Int,
) : Function1<LazyListScope, Unit> {

    override fun invoke(itemKeyProvider2: LazyListScope) {
        // Only 0 and 1 are matched. Any other value, including a negative one, shows the third
        // list.
        when (this.section) {
            0 -> {
                val list = SearchComponents.firstSectionItems
                // Lazy list keys must be unique among all items in the list, and Compose throws on
                // a duplicate key. Each item lambda receives the whole list and the section index,
                // not the single item.
                itemKeyProvider2.items(
                    items = list,
                    key = ItemSelectCallback(26),
                    contentType = ItemSelectCallback(27)
                ) { SearchResultItems(list, onFirstAction, onSecondAction, onThirdAction, 0) }
            }
            1 -> {
                val mutableList2 = SearchComponents.secondSectionItems
                itemKeyProvider2.items(
                    items = mutableList2,
                    key = ItemSelectCallback(28),
                    contentType = ItemSelectCallback(29)
                ) { SearchResultItems(mutableList2, onFirstAction, onSecondAction, onThirdAction, 1) }
            }
            else -> {
                val list2 = SearchComponents.thirdSectionItems
                itemKeyProvider2.items(
                    items = list2,
                    key = ItemKeyProvider2(0),
                    contentType = ItemKeyProvider2(1)
                ) { SearchResultItems(list2, onFirstAction, onSecondAction, onThirdAction, 2) }
            }
        }
    }

}

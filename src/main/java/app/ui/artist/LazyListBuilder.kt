/*
 * Fills a lazy list with one item per entry of trackIds, using kind to choose a pair of key and
 * content-type lambdas and a ScanItemContent variant. Every branch calls
 * LazyListScope.items(count, key, contentType, itemContent) with the same count and the same
 * wrapped item content. Only the helper classes and the numbers handed to them differ. An empty
 * trackIds adds no items.
 */
package app.ui.artist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.ui.screens2.ItemKeyProvider
import app.ui.screens2.LazyItemLambda
import app.ui.screens2.ListItemLambda
import app.ui.screens2.UiLambda

class LazyListBuilder(val trackIds: List<Any?>, val criticalMatches: MutableState<Any?>, val kind: Int) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // Only 0, 1 and 2 are matched. Any other value, such as 3 or -1, takes the UiLambda branch
        // and gives ScanItemContent the mode 3.
        when (kind) {
            0 -> {
                val banLambda = CastAndNavLambda(2)
                val dismissLambda = CastAndNavLambda(3)
                
                val banContent = LazyListItemContent(22, banLambda, trackIds)
                val dismissContent = LazyListItemContent(23, dismissLambda, trackIds)
                val scanContent = ScanItemContent(trackIds, criticalMatches, 0)
                
                // The second argument is the key function, so it must return a distinct key for
                // each index, because lazy lists throw on a duplicate key. criticalMatches is
                // passed on without being read, so the items see its current value.
                lazyListScope.items(trackIds.size, banContent, dismissContent, I0.f_2(-632812321, scanContent, true))
            }
            1 -> {
                val keyProvider1 = ItemKeyProvider(15)
                val keyProvider2 = ItemKeyProvider(16)
                
                val content1 = KeyedItemLambda(21, keyProvider1, trackIds)
                val content2 = KeyedItemLambda(22, keyProvider2, trackIds)
                val scanContent = ScanItemContent(trackIds, criticalMatches, 1)
                
                lazyListScope.items(trackIds.size, content1, content2, I0.f_2(-632812321, scanContent, true))
            }
            2 -> {
                val keyProvider1 = ItemKeyProvider(26)
                val keyProvider2 = ItemKeyProvider(27)
                
                val content1 = LazyItemLambda(keyProvider1, trackIds, 1)
                val content2 = LazyItemLambda(keyProvider2, trackIds, 2)
                val scanContent = ScanItemContent(trackIds, criticalMatches, 2)
                
                lazyListScope.items(trackIds.size, content1, content2, I0.f_2(-632812321, scanContent, true))
            }
            else -> {
                val uiLambda1 = UiLambda(24)
                val uiLambda2 = UiLambda(25)
                
                val content1 = ListItemLambda(uiLambda1, trackIds, 2)
                val content2 = ListItemLambda(uiLambda2, trackIds, 3)
                val scanContent = ScanItemContent(trackIds, criticalMatches, 3)
                
                lazyListScope.items(trackIds.size, content1, content2, I0.f_2(-632812321, scanContent, true))
            }
        }
    }
}

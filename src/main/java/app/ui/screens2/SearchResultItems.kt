/*
 * Supplies per-index content for a lazy list of strings. Each index reads items[index], builds a
 * ChipClickAction from the three callbacks and that string, caches it in the slot table, and hands
 * the string and handler to SearchComponents.SectionTitle. Variants 0 and 1 pass their own number
 * as the last ChipClickAction argument; every other value falls into the last branch and passes 2.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyItemScope
import A0.*
import androidx.compose.runtime.Composer

// Row content for a list of search strings; the variant only changes the group keys
// and the action variant passed to ChipClickAction.
class SearchResultItems(
    val items: List<String>,
    val onSearch: (Any?) -> Unit,
    val onQueryFill: (Any?) -> Unit,
    val onRemove: (Any?) -> Unit,
    val variant: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        when (variant) {
            0 -> {
                var f: Int
                // The scope's state sits in bits 1–2; when it is unknown (0), composer.changed
                // sets 4 if changed, else 2. The index works the same way in bits 4–5 with 32 or
                // 16.
                if ((flags and 6) == 0) {
                    f = flags or (if (composer.changed(scope)) 4 else 2)
                } else {
                    f = flags
                }
                if ((flags and 48) == 0) {
                    f = f or (if (composer.changed(index)) 32 else 16)
                }
                // The body runs unless (f and 147) equals 146. Flags 0 with an unchanged scope and
                // index yields f = 18, which still runs, because bit 128 must also come from flags
                // to skip.
                if (composer.shouldExecute((f and 147) != 146, f and 1)) {
                    // index must lie within items, or the list access throws.
                    val track = items[index]
                    // The outer group wraps the whole item and the inner group only the cached
                    // handler; each must close in reverse order.
                    composer.startReplaceGroup(-1457755496)
                    composer.startReplaceGroup(2031188561)
                    val onSearch = onSearch
                    val onQueryFill = onQueryFill
                    val onRemove = onRemove
                    // All four inputs are keys, so editing the string at this index or swapping
                    // any callback replaces the handler. The non-short-circuit or makes every
                    // changed call run, which keeps the slot reads in step.
                    val hasInvalid = composer.changed(onSearch) or composer.changed(track) or
                        composer.changed(onQueryFill) or composer.changed(onRemove)
                    var next = composer.rememberedValue()
                    if (hasInvalid || next == Composer.Empty) {
                        // The last argument 0 is the action variant for this branch.
                        next = ChipClickAction(onSearch, track, onQueryFill, onRemove, 0)
                        composer.updateRememberedValue(next)
                    }
                    val onClick = next as () -> Unit
                    composer.endReplaceGroup()
                    // SectionTitle gets the raw string as its text and the cached onClick.
                    SearchComponents.SectionTitle(track, onClick, null, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Identical to variant 0 except for the group keys and action variant 1.
            1 -> {
                var f: Int
                if ((flags and 6) == 0) {
                    f = flags or (if (composer.changed(scope)) 4 else 2)
                } else {
                    f = flags
                }
                if ((flags and 48) == 0) {
                    f = f or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((f and 147) != 146, f and 1)) {
                    val track = items[index]
                    composer.startReplaceGroup(-1456118820)
                    composer.startReplaceGroup(2031241326)
                    val onSearch = onSearch
                    val onQueryFill = onQueryFill
                    val onRemove = onRemove
                    val hasInvalid = composer.changed(onSearch) or composer.changed(track) or
                        composer.changed(onQueryFill) or composer.changed(onRemove)
                    var next = composer.rememberedValue()
                    if (hasInvalid || next == Composer.Empty) {
                        next = ChipClickAction(onSearch, track, onQueryFill, onRemove, 1)
                        composer.updateRememberedValue(next)
                    }
                    val onClick = next as () -> Unit
                    composer.endReplaceGroup()
                    SearchComponents.SectionTitle(track, onClick, null, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Every variant other than 0 and 1 lands here; for example, variant 7 builds
                // ChipClickAction with 2.
                var f: Int
                if ((flags and 6) == 0) {
                    f = flags or (if (composer.changed(scope)) 4 else 2)
                } else {
                    f = flags
                }
                if ((flags and 48) == 0) {
                    f = f or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((f and 147) != 146, f and 1)) {
                    val track = items[index]
                    composer.startReplaceGroup(-1454486732)
                    composer.startReplaceGroup(2031294036)
                    val onSearch = onSearch
                    val onQueryFill = onQueryFill
                    val onRemove = onRemove
                    val hasInvalid = composer.changed(onSearch) or composer.changed(track) or
                        composer.changed(onQueryFill) or composer.changed(onRemove)
                    var next = composer.rememberedValue()
                    if (hasInvalid || next == Composer.Empty) {
                        next = ChipClickAction(onSearch, track, onQueryFill, onRemove, 2)
                        composer.updateRememberedValue(next)
                    }
                    val onClick = next as () -> Unit
                    composer.endReplaceGroup()
                    SearchComponents.SectionTitle(track, onClick, null, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}

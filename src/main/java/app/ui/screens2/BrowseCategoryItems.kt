/*
 * Renders one entry of a lazy browse list, and caseIndex picks which entry. Cases 0, 2 and 4 draw
 * a titled header whose action is a BrowseSectionAction for section 0, 1 or 2. Cases 1, 3 and 5
 * draw a horizontal LazyRow filled by a BrowseRowContent for that same section number, then a gap.
 * Any other value draws a row of five shortcut entries whose actions carry section numbers 3 to 7.
 * The three select callbacks are only forwarded into these helper objects, which are remembered
 * across recomposition.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * caseIndex is a val, so an instance always draws the same entry; showing all sections takes one
 * instance per index.
 */
class BrowseCategoryItems(
    val onMoodSelect: (String) -> Unit,
    val onGenreSelect: (String) -> Unit,
    val onDecadeSelect: (String) -> Unit,
    val caseIndex: Int
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The bare Modifier companion, so each child below starts its own chain without inheriting
        // another child's size or padding.
        val modifier = Modifier
        // Each header and the row after it share a section number: caseIndex 3 gives (3 - 1) / 2 =
        // 1, the section titled by caseIndex 2. Values below 0 or above 5 all land in the else
        // branch.
        when (caseIndex) {
            0 -> SectionTitleWithSeeAll(
                "Generi",
                remember(onMoodSelect, onGenreSelect, onDecadeSelect) {
                    BrowseSectionAction(onMoodSelect, onGenreSelect, onDecadeSelect, 0)
                }
            )
            1 -> {
                LazyRow(
                    modifier = modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = remember(onMoodSelect, onGenreSelect, onDecadeSelect) {
                        BrowseRowContent(onMoodSelect, onGenreSelect, onDecadeSelect, 0)
                    }
                )
                // Leaves 10dp between this row and the next section title.
                Spacer(modifier.height(10.dp))
            }
            2 -> SectionTitleWithSeeAll(
                "Mood e attività",
                remember(onMoodSelect, onGenreSelect, onDecadeSelect) {
                    BrowseSectionAction(onMoodSelect, onGenreSelect, onDecadeSelect, 1)
                }
            )
            3 -> {
                LazyRow(
                    modifier = modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = remember(onMoodSelect, onGenreSelect, onDecadeSelect) {
                        BrowseRowContent(onMoodSelect, onGenreSelect, onDecadeSelect, 1)
                    }
                )
                Spacer(modifier.height(10.dp))
            }
            4 -> SectionTitleWithSeeAll(
                "Decenni",
                remember(onMoodSelect, onGenreSelect, onDecadeSelect) {
                    BrowseSectionAction(onMoodSelect, onGenreSelect, onDecadeSelect, 2)
                }
            )
            5 -> {
                LazyRow(
                    modifier = modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = remember(onMoodSelect, onGenreSelect, onDecadeSelect) {
                        BrowseRowContent(onMoodSelect, onGenreSelect, onDecadeSelect, 2)
                    }
                )
                // The last row gets 28dp instead of 10dp, widening the gap before the shortcut
                // row.
                Spacer(modifier.height(28.dp))
            }
            else -> {
                // SpaceBetween spreads the five entries across the full width with equal gaps
                // between them.
                Row(
                    modifier = modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shortcut section numbers run 3 to 7 in the order New, Top, HiRes, Party,
                    // Mix, continuing after the header sections 0 to 2.
                    SectionWithContent(
                        NewIcon,
                        "New",
                        remember(onMoodSelect, onGenreSelect, onDecadeSelect) {
                            BrowseSectionAction(onMoodSelect, onGenreSelect, onDecadeSelect, 3)
                        }
                    )
                    SectionWithContent(
                        TopIcon,
                        "Top",
                        remember(onMoodSelect, onGenreSelect, onDecadeSelect) {
                            BrowseSectionAction(onMoodSelect, onGenreSelect, onDecadeSelect, 4)
                        }
                    )
                    SectionWithContent(
                        HiResIcon,
                        "HiRes",
                        remember(onMoodSelect, onGenreSelect, onDecadeSelect) {
                            BrowseSectionAction(onMoodSelect, onGenreSelect, onDecadeSelect, 5)
                        }
                    )
                    SectionWithContent(
                        PartyIcon,
                        "Party",
                        remember(onMoodSelect, onGenreSelect, onDecadeSelect) {
                            BrowseSectionAction(onMoodSelect, onGenreSelect, onDecadeSelect, 6)
                        }
                    )
                    SectionWithContent(
                        MixIcon,
                        "Mix",
                        remember(onMoodSelect, onGenreSelect, onDecadeSelect) {
                            BrowseSectionAction(onMoodSelect, onGenreSelect, onDecadeSelect, 7)
                        }
                    )
                }
                Spacer(modifier.height(24.dp))
            }
        }
    }
}

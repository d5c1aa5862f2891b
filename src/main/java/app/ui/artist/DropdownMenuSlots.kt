/*
 * Emits a fixed sequence of up to six dropdown menu items, each shown only when its callback is
 * supplied. The last item is also shown when showLastItem is set, even without a callback. Every
 * click runs the item's callback and then sets menuState to null. Each click lambda is remembered
 * with menuState and its callback as keys, so it is rebuilt only when one of them changes. Texts
 * and icons come from SetFlagBlock, except the labeled item, which shows label.
 */
package app.ui.artist

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * The items appear in the order of the blocks below, not in the order of the parameters.
 */
class DropdownMenuSlots(
    val onFirstItem: (() -> Unit)? = null,
    val menuState: MutableState<Any?>,
    val onSecondItem: (() -> Unit)? = null,
    val onThirdItem: (() -> Unit)? = null,
    val onFifthItem: (() -> Unit)? = null,
    val onLabeledItem: (() -> Unit)? = null,
    val showLastItem: Boolean,
    val onSixthItem: (() -> Unit)? = null,
    val label: String
) {
    @Composable
    operator fun invoke() {
        val first = onFirstItem
        if (first != null) {
            // If either key changes, a new lambda is built, so a click never calls a stale
            // callback or writes to an old state holder.
            val onFirstClick = remember(menuState, first) {
                {
                    first()
                    // The callback runs before the reset, so it can still read the current
                    // menuState value.
                    menuState.value = null
                }
            }
            val firstText: @Composable () -> Unit = SetFlagBlock.menuFirstItemText
            DropdownMenuItem(
                text = firstText,
                onClick = onFirstClick,
                leadingIcon = SetFlagBlock.menuFirstItemIcon
            )
        }
        val second = onSecondItem
        if (second != null) {
            val onSecondClick = remember(menuState, second) {
                {
                    second()
                    menuState.value = null
                }
            }
            val secondText: @Composable () -> Unit = SetFlagBlock.menuSecondItemText
            DropdownMenuItem(
                text = secondText,
                onClick = onSecondClick,
                leadingIcon = SetFlagBlock.menuSecondItemIcon
            )
        }
        val third = onThirdItem
        if (third != null) {
            val onThirdClick = remember(menuState, third) {
                {
                    third()
                    menuState.value = null
                }
            }
            val thirdText: @Composable () -> Unit = SetFlagBlock.menuThirdItemText
            DropdownMenuItem(
                text = thirdText,
                onClick = onThirdClick,
                leadingIcon = SetFlagBlock.menuThirdItemIcon
            )
        }
        val fifth = onFifthItem
        if (fifth != null) {
            val onFifthClick = remember(menuState, fifth) {
                {
                    fifth()
                    menuState.value = null
                }
            }
            val fifthText: @Composable () -> Unit = SetFlagBlock.menuFifthItemText
            DropdownMenuItem(
                text = fifthText,
                onClick = onFifthClick,
                leadingIcon = SetFlagBlock.menuFifthItemIcon
            )
        }
        val labeled = onLabeledItem
        if (labeled != null) {
            val onLabeledClick = remember(menuState, labeled) {
                {
                    labeled()
                    menuState.value = null
                }
            }
            // The text is built from label on each composition, so a new label shows without any
            // other key changing.
            DropdownMenuItem(
                text = { Text(label) },
                onClick = onLabeledClick,
                leadingIcon = SetFlagBlock.menuLabeledItemIcon
            )
        }
        val sixth = onSixthItem
        // When showLastItem is true and no callback is given, the item still appears, and clicking
        // it only clears menuState.
        if (showLastItem || sixth != null) {
            val onSixthClick = remember(menuState, sixth) {
                {
                    // Safe call, because this item can be shown with a null callback.
                    sixth?.invoke()
                    menuState.value = null
                }
            }
            val lastText: @Composable () -> Unit = SetFlagBlock.menuLastItemText
            DropdownMenuItem(
                text = lastText,
                onClick = onSixthClick,
                leadingIcon = SetFlagBlock.menuLastItemIcon
            )
        }
    }
}

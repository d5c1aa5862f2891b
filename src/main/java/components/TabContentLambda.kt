package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.font.FontWeight

/**
 * A two-tab row's tab label over the selected-tab state: kind 4 the first tab, 5 the second. The
 * labels' words are in no file, so each draws its tab's number, bold while selected.
 */
class TabContentLambda(@JvmField val tabState: MutableIntState, @JvmField val kind: Int) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val index = kind - 4
        val body: @Composable () -> Unit = {
            Text(
                text = (index + 1).toString(),
                fontWeight = if (tabState.intValue == index) FontWeight.Bold else FontWeight.Normal,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

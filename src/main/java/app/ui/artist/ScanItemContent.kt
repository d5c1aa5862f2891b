package app.ui.artist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.screens.AppScreens
import app.ui.screens.runWith
import app.ui.screens.selectableChip
import com.example.spotifyclone.network.UserDeviceDto

/**
 * A row of LazyListBuilder's lists, by kind: 0 a connected device (UserDeviceDto) whose revoke
 * puts it in [selected]; 1 to 3 a filter chip (the home, library and search tab chips), selected
 * while it is [selected]'s value, a tap making it so.
 */
class ScanItemContent(
    val items: List<Any?>,
    val selected: MutableState<Any?>,
    val kind: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val item = items[index]
        when (kind) {
            0 -> runWith(composer) {
                AppScreens.DeviceItem(dto = item as UserDeviceDto, onRevoke = { selected.value = item })
            }
            else -> selectableChip(item as String, selected.value == item, { selected.value = item }, composer, 0)
        }
    }
}

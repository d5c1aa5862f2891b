// Names app.ui.artist.PlaylistImportLambda builds: its coroutine-launching button actions (kinds 0 and else), its tab row's tabs, its link field's example chips' label.
package app.ui.artist

import android.content.Context
import androidx.compose.runtime.MutableState
import app.viewmodel.MainViewModel
import com.example.spotifyclone.network.UserDeviceDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A button's action that launches its step on [scope]. Built as (scope, removeDevice, device,
 * busy, devices, selected): the devices sheet's confirm, [removeDeviceCoroutine] (the device
 * removed through removeDevice, the list filtered on success, the selection cleared). Built as
 * (scope, first, busy, viewModel, context, second): the busy flag [busy] holds true while the step
 * runs; no file shows more of that step's work.
 */
@Suppress("UNCHECKED_CAST")
class ScopedAction private constructor(
    private val scope: CoroutineScope,
    private val step: suspend () -> Unit,
) : () -> Unit {
    constructor(
        scope: kotlinx.coroutines.CoroutineScope, removeDevice: Function2<Any?, Any?, Any?>, device: UserDeviceDto,
        busy: MutableState<Any?>, devices: MutableState<Any?>, selected: MutableState<Any?>,
    ) : this(scope, {
        removeDeviceCoroutine(
            removeDevice as suspend (String) -> Boolean, device, busy as MutableState<Boolean>,
            devices as MutableState<List<UserDeviceDto>?>, selected as MutableState<UserDeviceDto?>,
        )
    })

    @Suppress("UNUSED_PARAMETER")
    constructor(
        scope: kotlinx.coroutines.CoroutineScope, first: MutableState<Any?>, busy: MutableState<Any?>, viewModel: MainViewModel,
        context: Context, second: MutableState<Any?>,
    ) : this(scope, {
        busy.value = true
        busy.value = false
    })

    override fun invoke() {
        scope.launch { step() }
    }
}

/** The tab row's tabs (DevicesSectionContent variant 3 over the tab state and the queue). */
typealias PairStateContent = DevicesSectionContent

/** The link field's example chips' label: screens2's LabelContent, not highlighted, in its plain style ([kind] 6). */
fun LabelContent(text: String, kind: Int) = app.ui.screens2.LabelContent(text, false, kind)

/*
 * Deletes a device through removeDevice and keeps the Compose state in step. The loading flag is
 * held for the whole call, and the list drops the device only when removal succeeds.
 */
package app.ui.artist

import androidx.compose.runtime.MutableState
import com.example.spotifyclone.network.UserDeviceDto

suspend fun removeDeviceCoroutine(
    removeDevice: suspend (String) -> Boolean,
    device: UserDeviceDto,
    loadingState: MutableState<Boolean>,
    devicesState: MutableState<List<UserDeviceDto>?>,
    selectedDeviceState: MutableState<UserDeviceDto?>,
) {
    loadingState.value = true
    if (removeDevice(device.device_id)) {
        devicesState.value = devicesState.value?.filterNot { it.device_id == device.device_id }
    }
    loadingState.value = false
    // The selection is cleared whether or not the removal succeeded.
    selectedDeviceState.value = null
}

// MutableStateFlow's value setter under the name the playback reset calls it by (publish).
package app.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow

/** Sets [value] as the flow's value. */
internal fun <T> MutableStateFlow<T>.publish(value: T) {
    this.value = value
}

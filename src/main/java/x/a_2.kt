package x

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.Quirks

/** Obfuscated DeviceQuirks: [a] holds the quirks of this device. */
object a_2 {
    @JvmField
    val a: Quirks = DeviceQuirks.getAll()
}

/** Quirks.get: the quirk of class [type] when the device has it, else null. */
fun <T : Quirk> Quirks.p(type: Class<T>): T? = get(type)

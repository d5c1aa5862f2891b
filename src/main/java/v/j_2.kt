package v

import android.hardware.camera2.CameraCharacteristics
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat

// Obfuscated CameraX camera2 compat names.

/** CameraCharacteristicsCompat */
typealias j_2 = CameraCharacteristicsCompat

/** CameraCharacteristicsCompat.get */
fun <T> CameraCharacteristicsCompat.a(key: CameraCharacteristics.Key<T>): T? = get(key)

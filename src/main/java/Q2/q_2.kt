package Q2

import androidx.camera.camera2.internal.Camera2CameraInfoImpl

// Obfuscated CameraX camera2 names.

/** Camera2CameraInfoImpl */
typealias q_2 = Camera2CameraInfoImpl

/** The camera's characteristics (a CameraCharacteristicsCompat). */
val Camera2CameraInfoImpl.O: Any get() = cameraCharacteristicsCompat

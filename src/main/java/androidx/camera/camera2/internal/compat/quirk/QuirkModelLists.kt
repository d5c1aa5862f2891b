@file:JvmName("QuirkModelLists")

package androidx.camera.camera2.internal.compat.quirk

import kotlin.reflect.KClass

// Obfuscated camera-camera2 names: the device lists the quirk classes keep in static fields, read
// as `SomeQuirk::class.a` (or `.b`). The fields are private in camera-camera2, so each one is read
// by its real name.

@Suppress("UNCHECKED_CAST")
private fun models(owner: Class<*>, field: String): Collection<String> =
    owner.getDeclaredField(field).apply { isAccessible = true }.get(null) as Collection<String>

/** JpegHalCorruptImageQuirk.KNOWN_AFFECTED_DEVICES (lowercase device names). */
@get:JvmName("jpegHalCorruptDevices")
val KClass<JpegHalCorruptImageQuirk>.a get() = models(java, "KNOWN_AFFECTED_DEVICES")

/** JpegCaptureDownsizingQuirk.KNOWN_AFFECTED_FRONT_CAMERA_DEVICES (lowercase models). */
@get:JvmName("jpegDownsizingModels")
val KClass<JpegCaptureDownsizingQuirk>.a get() = models(java, "KNOWN_AFFECTED_FRONT_CAMERA_DEVICES")

/** ImageCaptureWashedOutImageQuirk.BUILD_MODELS (uppercase models). */
@get:JvmName("washedOutModels")
val KClass<ImageCaptureWashedOutImageQuirk>.a get() = models(java, "BUILD_MODELS")

/** CameraNoResponseWhenEnablingFlashQuirk.AFFECTED_MODELS (uppercase models). */
@get:JvmName("noResponseOnFlashModels")
val KClass<CameraNoResponseWhenEnablingFlashQuirk>.a get() = models(java, "AFFECTED_MODELS")

/** FlashTooSlowQuirk.AFFECTED_MODEL_PREFIXES (uppercase model prefixes). */
@get:JvmName("flashTooSlowPrefixes")
val KClass<FlashTooSlowQuirk>.a get() = models(java, "AFFECTED_MODEL_PREFIXES")

/** ImageCaptureFlashNotFireQuirk.BUILD_MODELS (any camera) and BUILD_MODELS_FRONT_CAMERA. */
@get:JvmName("flashNotFireModels")
val KClass<ImageCaptureFlashNotFireQuirk>.a get() = models(java, "BUILD_MODELS")
@get:JvmName("flashNotFireFrontModels")
val KClass<ImageCaptureFlashNotFireQuirk>.b get() = models(java, "BUILD_MODELS_FRONT_CAMERA")

/** ImageCaptureWithFlashUnderexposureQuirk.BUILD_MODELS (lowercase models). */
@get:JvmName("flashUnderexposureModels")
val KClass<ImageCaptureWithFlashUnderexposureQuirk>.a get() = models(java, "BUILD_MODELS")

/** ImageCaptureFailWithAutoFlashQuirk.BUILD_MODELS_FRONT_CAMERA (lowercase models). */
@get:JvmName("autoFlashFailModels")
val KClass<ImageCaptureFailWithAutoFlashQuirk>.a get() = models(java, "BUILD_MODELS_FRONT_CAMERA")

/** TorchFlashRequiredFor3aUpdateQuirk.AFFECTED_PIXEL_MODELS (uppercase models). */
@get:JvmName("torchRequiredModels")
val KClass<TorchFlashRequiredFor3aUpdateQuirk>.a get() = models(java, "AFFECTED_PIXEL_MODELS")

/** ImageCaptureFailedForVideoSnapshotQuirk.PROBLEMATIC_UNI_SOC_MODELS (lowercase models). */
@get:JvmName("videoSnapshotFailModels")
val KClass<ImageCaptureFailedForVideoSnapshotQuirk>.a get() = models(java, "PROBLEMATIC_UNI_SOC_MODELS")

package frames

// CameraX's capture result under the name ResultCallbackTask gives it.
typealias RequestResult = androidx.camera.core.impl.CameraCaptureResult

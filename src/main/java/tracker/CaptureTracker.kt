package tracker

// CameraX's capture callback and capture failure under the names ResultCallbackTask gives them.
typealias CaptureRequestTracker = androidx.camera.core.impl.CameraCaptureCallback
typealias RequestStatus = androidx.camera.core.impl.CameraCaptureFailure

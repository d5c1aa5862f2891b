package camerawrap

// CameraX's executor wrappers of the camera2 callbacks (package-private CameraCaptureSessionCompat$CaptureCallbackExecutorWrapper, CameraDeviceCompat$StateCallbackExecutorWrapper), named by the platform callbacks they extend.
typealias CaptureCallbackWrapper = android.hardware.camera2.CameraCaptureSession.CaptureCallback
typealias StateCallbackWrapper = android.hardware.camera2.CameraDevice.StateCallback

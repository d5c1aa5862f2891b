package app.camera

// DownloadTaskHandler's capture-session branch names CameraX's deferrable surface and the
// exception for a surface closed before the session could use it so.

typealias CameraSurface = androidx.camera.core.impl.DeferrableSurface

typealias ClosedSurfaceException = androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException

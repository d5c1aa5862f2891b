package B

import androidx.camera.camera2.internal.CameraUnavailableExceptionHelper
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException

/** CameraUnavailableExceptionHelper.createFrom: a camera access failure as the unavailable-camera exception. */
fun t_2(e: CameraAccessExceptionCompat): CameraUnavailableException = CameraUnavailableExceptionHelper.createFrom(e)

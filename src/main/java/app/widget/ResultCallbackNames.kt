/*
 * Gives short names to calls into media3, CameraX, profileinstaller and activity-result classes,
 * and reads or writes their non-public fields by name through declaredField. Each property looks
 * up its class and field again on every access, and a class missing at run time makes
 * Class.forName throw ClassNotFoundException. A receiver typed Any must be an instance of the
 * named holder class, or the reflective read fails. A cast that does not match throws
 * ClassCastException, and the non-null accessors throw NullPointerException when the field holds
 * null.
 */
package app.widget

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultRegistry
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.impl.CameraCaptureResult
import androidx.media3.common.FlagSet
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.session.IMediaController
import androidx.media3.session.IMediaSession
import androidx.media3.session.MediaController
import androidx.profileinstaller.DeviceProfileWriter
import androidx.profileinstaller.ProfileInstaller
import app.util.reflect.declaredField as field

// The members ResultCallbackTask's kinds read of media3's, CameraX's, profileinstaller's and activity's classes (private fields by reflection).

private fun type(name: String): Class<*> = Class.forName(name)

// kind 0: MediaController's next/previous item steps.
fun MediaController.hasNextItem(): Boolean = hasNextMediaItem()
fun MediaController.hasPreviousItem(): Boolean = hasPreviousMediaItem()
/**
 * Forwards to seekToNext and seekToPrevious, not to the item-only seekToNextMediaItem variants.
 */
fun MediaController.skipToNext() = seekToNext()
fun MediaController.skipToPrevious() = seekToPrevious()

// kind 1: ListenerSet$ListenerHolder's public listener and private released, flagsBuilder, needsIterationFinishedEvent.
private val listenerHolder get() = type("androidx.media3.common.util.ListenerSet\$ListenerHolder")
/**
 * The !! turns a null listener into a NullPointerException. An object that is not a ListenerHolder
 * makes the reflective get throw IllegalArgumentException.
 */
val Any.listener: Any get() = field(listenerHolder, "listener").get(this)!!
val Any.released: Boolean get() = field(listenerHolder, "released").getBoolean(this)
val Any.flagsBuilder: FlagSet.Builder get() = field(listenerHolder, "flagsBuilder").get(this) as FlagSet.Builder
/**
 * Reads and writes the same private needsIterationFinishedEvent flag, so setting it changes the
 * holder's own state directly.
 */
var Any.notified: Boolean
    get() = field(listenerHolder, "needsIterationFinishedEvent").getBoolean(this)
    set(value) = field(listenerHolder, "needsIterationFinishedEvent").setBoolean(this, value)

// kind 2: MediaControllerImplBase's private iSession and protected controllerStub; SessionResult to the session.
private val controllerImplBase get() = type("androidx.media3.session.MediaControllerImplBase")
/**
 * The cast is nullable, so a null iSession gives null instead of throwing.
 */
val Any.sessionBinder: IMediaSession? get() = field(controllerImplBase, "iSession").get(this) as IMediaSession?
val Any.controllerStub: IMediaController get() = field(controllerImplBase, "controllerStub").get(this) as IMediaController

// kinds 3 and 4: MediaSourceList$ForwardingEventListener's outer MediaSourceList and its private eventListener;
// the DRM listener's onDrmSessionAcquired.
class SourceList(private val list: Any) {
    /**
     * Reads eventListener from the wrapped outer list and casts it to AnalyticsCollector; any
     * other listener type throws ClassCastException.
     */
    val analyticsListener: AnalyticsCollector
        get() = field(type("androidx.media3.exoplayer.MediaSourceList"), "eventListener").get(list) as AnalyticsCollector
}

/**
 * this$0 is the synthetic field that holds the enclosing MediaSourceList instance, and every
 * access builds a new SourceList around it.
 */
val DrmSessionEventListener.sourceList: SourceList
    get() = SourceList(field(type("androidx.media3.exoplayer.MediaSourceList\$ForwardingEventListener"), "this\$0").get(this)!!)

/**
 * windowIndex!! throws NullPointerException before the listener is reached when the index is null;
 * periodId passes through as given.
 */
fun DrmSessionEventListener.onSessionEvent(windowIndex: Int?, periodId: MediaSource.MediaPeriodId?, state: Int) =
    onDrmSessionAcquired(windowIndex!!, periodId, state)

val DrmSessionEventListener.EventDispatcher.periodId: MediaSource.MediaPeriodId? get() = mediaPeriodId

// kind 5: DeviceProfileWriter's private mDiagnostics and its onResultReceived.
val DeviceProfileWriter.callback: ProfileInstaller.DiagnosticsCallback?
    get() = field(DeviceProfileWriter::class.java, "mDiagnostics").get(this) as ProfileInstaller.DiagnosticsCallback?

fun ProfileInstaller.DiagnosticsCallback.deliver(code: Int, data: Any?) = onResultReceived(code, data)

// kind 6: ActivityResultRegistry's private rcToKey, keyToCallback, pendingResults, parsedPendingResults, launchedKeys;
// ActivityResultRegistry$CallbackAndContract's private callback.
@Suppress("UNCHECKED_CAST")
val ActivityResultRegistry.requestCodeToKey: Map<Int, String>
    get() = field(ActivityResultRegistry::class.java, "rcToKey").get(this) as Map<Int, String>

/**
 * The values stay typed Any, and the callback property below reads the callback out of each one.
 */
@Suppress("UNCHECKED_CAST")
val ActivityResultRegistry.keyToCallback: Map<String, Any>
    get() = field(ActivityResultRegistry::class.java, "keyToCallback").get(this) as Map<String, Any>

val ActivityResultRegistry.pendingResults: Bundle
    get() = field(ActivityResultRegistry::class.java, "pendingResults").get(this) as Bundle

/**
 * Typed as mutable, so callers can add or remove entries in the map that the registry's field
 * holds.
 */
@Suppress("UNCHECKED_CAST")
val ActivityResultRegistry.parsedPendingResults: MutableMap<String, Any?>
    get() = field(ActivityResultRegistry::class.java, "parsedPendingResults").get(this) as MutableMap<String, Any?>

@Suppress("UNCHECKED_CAST")
val ActivityResultRegistry.launchedKeys: MutableList<String>
    get() = field(ActivityResultRegistry::class.java, "launchedKeys").get(this) as MutableList<String>

/**
 * This is an extension on Any, so for the camera callbacks and DeviceProfileWriter Kotlin picks
 * their more specific callback properties. This one covers every other receiver, and that receiver
 * must be a CallbackAndContract.
 */
@Suppress("UNCHECKED_CAST")
val Any.callback: ActivityResultCallback<Any?>
    get() = field(type("androidx.activity.result.ActivityResultRegistry\$CallbackAndContract"), "callback").get(this) as ActivityResultCallback<Any?>

fun ActivityResultCallback<Any?>.onResult(result: Any?) = onActivityResult(result)

// kinds 8 and 9: CameraCaptureCallback's completed and failed captures.
fun CameraCaptureCallback.onRequestResult(captureConfigId: Int, result: CameraCaptureResult?) =
    onCaptureCompleted(captureConfigId, result!!)

/**
 * Both capture forwards use !!, so a null result or failure throws NullPointerException instead of
 * reaching the callback.
 */
fun CameraCaptureCallback.onRequestStatus(captureConfigId: Int, failure: CameraCaptureFailure?) =
    onCaptureFailed(captureConfigId, failure!!)

// kinds 10 and 11: the executor wrappers' package-private mWrappedCallback.
val CameraCaptureSession.CaptureCallback.callback: CameraCaptureSession.CaptureCallback
    get() = field(type("androidx.camera.camera2.internal.compat.CameraCaptureSessionCompat\$CaptureCallbackExecutorWrapper"), "mWrappedCallback")
        .get(this) as CameraCaptureSession.CaptureCallback

/**
 * The receiver must be a StateCallbackExecutorWrapper, or the reflective read throws
 * IllegalArgumentException; the capture wrapper above has the same rule.
 */
val CameraDevice.StateCallback.callback: CameraDevice.StateCallback
    get() = field(type("androidx.camera.camera2.internal.compat.CameraDeviceCompat\$StateCallbackExecutorWrapper"), "mWrappedCallback")
        .get(this) as CameraDevice.StateCallback

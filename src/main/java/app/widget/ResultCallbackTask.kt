/*
 * Runs one of eleven deferred callbacks in a Runnable, chosen by kind when run() is called. Each
 * constructor stores a target object, a payload and an integer code, and run() casts target and
 * payload to the types that kind needs. The code means something different per kind: a media key
 * code, a flag, a request code, a sequence id or an error code. Mismatched constructor arguments
 * only show up as a cast failure inside run().
 */
package app.widget

import analytics.PlaybackAnalytics
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.RemoteException
import android.util.Pair
import camerawrap.CaptureCallbackWrapper
import camerawrap.StateCallbackWrapper
import checks.Checks
import com.example.spotifyclone.widget.SonoraWidgetActionReceiver
import component.ComponentResultRegistry
import dispatch.EventTarget
import dispatch.ListenerHolder
import frames.RequestResult
import futures.PendingFuture
import java.io.Serializable
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutionException
import mediacommon.ListenerEntry
import mediacommon.ListenerEvent
import mediacommon.MediaLog
import mediasession.ControllerFuture
import mediasession.ControllerImpl
import mediasession.SessionController
import mediasession.SessionOutcome
import playback.SourceListForwarder
import resultbridge.ResultForwarder
import resultbridge.ResultHolder
import resultbridge.ResultSink
import resultregistry.CallbackEntry
import source.PeriodId
import tracker.CaptureRequestTracker
import tracker.RequestStatus

class ResultCallbackTask : Runnable {
    // Selects which callback run() performs.
    val kind: Int
    /**
     * Passed as the integer argument of whichever callback kind selects; -1 has a special meaning
     * only for kind 1.
     */
    val code: Int
    val target: Any?
    val payload: Any?

    constructor(
        receiver: SonoraWidgetActionReceiver?,
        code: Int,
        controllerFuture: ControllerFuture?,
        pendingResult: BroadcastReceiver.PendingResult?
    ) {
        // The widget-action constructor always fixes kind 0, so run() takes the media-key branch.
        this.kind = 0
        this.code = code
        this.target = controllerFuture
        this.payload = pendingResult
    }

    /**
     * This constructor and the next differ only in parameter order; both set the same four fields.
     */
    constructor(target: Any?, code: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.code = code
        this.payload = payload
    }

    constructor(target: Any?, payload: Any?, code: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.code = code
    }

    override fun run() {
        when (kind) {
            0 -> {
                val control = target as ControllerFuture
                val pendingResult = payload as BroadcastReceiver.PendingResult
                try {
                    // A failed or throwing get() becomes null, so the key press is ignored rather
                    // than thrown.
                    val player = runCatching { control.get() as SessionController }.getOrNull()
                    if (player != null) {
                        // Media key codes: play/pause, next, previous
                        when (code) {
                            85 -> if (player.isPlaying()) player.pause() else player.play()
                            87 -> if (player.hasNextItem()) player.skipToNext()
                            88 -> if (player.hasPreviousItem()) player.skipToPrevious()
                        }
                    }
                } finally {
                    // Runs on every path: the future is released and the broadcast is finished
                    // even if get() or a player call throws.
                    SessionController.releaseFuture(control)
                    pendingResult.finish()
                }
            }
            1 -> {
                // Iterating a copy-on-write set sees a snapshot, so listeners added or removed by
                // the event do not disturb this loop.
                for (entry in target as CopyOnWriteArraySet<ListenerEntry>) {
                    if (!entry.released) {
                        // A code of -1 delivers the event without recording a flag, for example
                        // code 5 adds 5 to the builder while -1 adds nothing.
                        if (code != -1) {
                            entry.flagsBuilder.add(code)
                        }
                        entry.notified = true
                        (payload as ListenerEvent).invoke(entry.listener)
                    }
                }
            }
            2 -> {
                val future = payload as PendingFuture<*>
                val controller = target as ControllerImpl

                // Cancellation maps to an outcome built with 1, while execution failure or
                // interruption map to -1, so the remote side always gets some result.
                var outcome: SessionOutcome?
                try {
                    outcome = future.get() as SessionOutcome?
                    Checks.checkNotNull(outcome, "SessionResult must not be null")
                } catch (e: CancellationException) {
                    MediaLog.warn("MCImplBase", "Session operation cancelled", e)
                    outcome = SessionOutcome(1)
                } catch (e: ExecutionException) {
                    MediaLog.warn("MCImplBase", "Session operation failed", e)
                    outcome = SessionOutcome(-1)
                } catch (e: InterruptedException) {
                    MediaLog.warn("MCImplBase", "Session operation failed", e)
                    outcome = SessionOutcome(-1)
                }

                val binder = controller.sessionBinder
                // With no binder the outcome is computed and dropped without being sent.
                if (binder != null) {
                    try {
                        binder.onControllerResult(controller.controllerStub, code, outcome!!.toBundle())
                    } catch (e: RemoteException) {
                        // A remote failure is logged and swallowed; the task does not retry.
                        MediaLog.error("MCImplBase", "Error in sending")
                    }
                }
            }
            3 -> {
                val listener = (target as SourceListForwarder).sourceList.analyticsListener as PlaybackAnalytics
                val pair = payload as Pair<*, *>
                listener.onSessionEvent(pair.first as Int?, pair.second as PeriodId?, code)
            }
            4 -> {
                val eventTarget = target as EventTarget
                (payload as ListenerHolder).onSessionEvent(eventTarget.windowIndex, eventTarget.periodId, code)
            }
            5 -> {
                ((target as ResultForwarder).callback as ResultSink).deliver(code, payload as Serializable?)
            }
            6 -> {
                val result = (payload as ResultHolder).value as Serializable?
                val registry = target as ComponentResultRegistry
                // An unknown request code finds no key, and the result is dropped.
                val key = registry.requestCodeToKey[code] as String?
                if (key != null) {
                    val entry = registry.keyToCallback[key] as CallbackEntry?
                    if (entry?.callback == null) {
                        registry.pendingResults.remove(key)
                        registry.parsedPendingResults[key] = result
                    } else {
                        val callback = entry.callback
                        // remove() returns true only if the key was launched, so each launch
                        // receives at most one result.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onResult(result)
                        }
                    }
                }
            }
            7 -> {
                // Wraps the send failure in an intent so it flows through the normal result path,
                // dispatched with result code 0 for the request code.
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        payload as IntentSender.SendIntentException?
                    )
                (target as ComponentResultRegistry).dispatchResult(code, 0, intent)
            }
            8 -> {
                val requestResult = payload as RequestResult?
                (target as CaptureRequestTracker).onRequestResult(code, requestResult)
            }
            9 -> {
                val status = payload as RequestStatus?
                (target as CaptureRequestTracker).onRequestStatus(code, status)
            }
            10 -> {
                val callback = (target as CaptureCallbackWrapper).callback as CameraCaptureSession.CaptureCallback
                callback.onCaptureSequenceAborted(payload as CameraCaptureSession, code)
            }
            else -> {
                // Any kind not matched above, including values above 10, falls here and is treated
                // as a camera state error.
                val callback = (target as StateCallbackWrapper).callback as CameraDevice.StateCallback
                callback.onError(payload as CameraDevice, code)
            }
        }
    }
}

/*
 * One Runnable type carries many unrelated deferred actions, such as socket callbacks, audio
 * session setup, surface swaps, camera listener upkeep, use-case tracking and event delivery.
 * run() picks the action by kind and casts first and second to the types that action needs. The
 * casts are unchecked, so a caller must pair each kind with matching objects, or run() throws
 * ClassCastException. Each case runs on whatever thread executes the task, and nothing is shared
 * between cases beyond the objects passed in.
 */
package app.video.render;

import activity.BackCallback;
import activity.BackInvoker;

import analytics.EventDispatcher;
import analytics.EventTime;

import callbacks.ListenerRegistry;

import camera.CaptureCallback;
import camera.UseCaseEntry;
import camera.UseCaseRegistry;
import camera.UseCaseRequest;

import capture.CaptureListener;
import capture.CaptureSession;
import capture.CaptureTracker;
import capture.Session;
import capture.UseCaseManager;

import completer.FutureCallback;

import concurrent.AsyncFutures;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.Job;

import diagnostics.LogUtils;

import engine.SessionEvent;
import engine.SessionLock;
import engine.SessionTarget;

import app.sonora.actions.TaskExecutor;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function1;

import futureutils.Futures;

import gl.VideoSurfaceHolder;

import listenable.BaseFuture;
import listenable.Cancelled;
import listenable.PendingResult;
import listenable.SettableResult;

import logging.Logger;

import player.SessionHolder;

import processing.BusListener;
import processing.Envelope;
import processing.EventBus;

import session.AsyncCallable;
import session.AudioSessionResult;
import session.ControllerFuture;
import session.ListenerWrapper;
import session.MediaController;

import source.TimelineState;

import utils.Util;

import workmodel.Dispatcher;
import workmodel.Event;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.util.ArrayMap;
import android.view.Surface;

import androidx.fragment.app.FragmentActivity;

import com.example.spotifyclone.network.DeltaPushFrame;
import com.example.spotifyclone.network.UserWebSocketClient;
import com.example.spotifyclone.network.UserWebSocketClient$openSocket$newSocket$1;
import com.example.spotifyclone.party.PartyClient$connect$newSocket$1;
import com.example.spotifyclone.party.PartyWireState;
import com.example.spotifyclone.playback.AudioSessionController;
import com.example.spotifyclone.playback.MusicPlaybackService;
import com.yinnho.upnpcast.internal.localcast.VideoScanner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.locks.ReentrantLock;

public final class DispatchTask implements Runnable {
    /**
     * Values 0 to 20 each have their own case; any other value, negative ones included, runs the
     * default case.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Sends event 1020, stamped with the event time for the current player's timeline,
                // with the lock carried in a SessionEvent.
                SessionHolder holder = (SessionHolder) this.first;
                SessionLock lock = (SessionLock) this.second;
                // getClass() here only forces a NullPointerException when holder is null.
                holder.getClass();
                // The empty block only takes and releases the lock's monitor, so this thread first
                // waits for any current holder to leave it.
                synchronized (lock) {
                }
                SessionTarget target = (SessionTarget) holder.target;
                String tag = Util.TAG;
                EventDispatcher dispatcher = target.core.eventDispatcher;
                EventTime time = dispatcher.eventTimeFor((TimelineState) dispatcher.playerHolder.player);
                dispatcher.dispatch(time, 1020, new SessionEvent(time, lock));
                return;
            }
            // Cases 1 and 2 hand a socket failure or an incoming DeltaPushFrame to the user socket
            // client's handlers.
            case 1:
                UserWebSocketClient$openSocket$newSocket$1.handleFailure((UserWebSocketClient) this.first, (Throwable) this.second);
                return;
            case 2: {
                DeltaPushFrame frame = (DeltaPushFrame) this.second;
                UserWebSocketClient$openSocket$newSocket$1.handleFrame((UserWebSocketClient) this.first, frame);
                return;
            }
            // Cases 3 to 5 forward a failure, a text message or a wire state to the party client
            // handlers, which are given the stored Function1.
            case 3:
                PartyClient$connect$newSocket$1.handleFailure((Function1) this.first, (Throwable) this.second);
                return;
            case 4:
                PartyClient$connect$newSocket$1.handleMessage((Function1) this.first, (String) this.second);
                return;
            case 5:
                PartyClient$connect$newSocket$1.handleState((Function1) this.first, (PartyWireState) this.second);
                return;
            // future.get() blocks until the future completes. Its failure, cancellation or
            // interruption all land in the catch, which only logs the message.
            case 6: {
                Future future = (PendingResult) this.first;
                AudioSessionController audioController = (AudioSessionController) this.second;
                try {
                    int sessionId = ((AudioSessionResult) future.get()).extras.getInt("audio_session_id", 0);
                    // A result of 0, whether the extras hold 0 or lack the key, leaves the audio
                    // session flow unchanged.
                    if (sessionId != 0) {
                        MutableStateFlow audioSessionId = audioController.audioSessionId;
                        Integer boxedId = sessionId;
                        audioSessionId.getClass();
                        audioSessionId.updateState(null, boxedId);
                    }
                } catch (Exception e) {
                    ReentrantLock lock = Logger.lock;
                    LogUtils.logError("Impossibile recuperare audioSessionId: ", e.getMessage(), "media", null);
                }
                return;
            }
            // The controller is stored on audioController before controllerState is updated and
            // onControllerReady runs, so code reached from either call already sees it.
            case 7: {
                BaseFuture future = (ControllerFuture) this.first;
                AudioSessionController audioController = (AudioSessionController) this.second;
                try {
                    MediaController mediaController = audioController.mediaController = (MediaController) future.get();
                    audioController.controllerState.update(mediaController);
                    ReentrantLock lock = Logger.lock;
                    Logger.log("media", "MediaController collegato con successo alla sessione", null);
                    audioController.onControllerReady();
                } catch (Exception e) {
                    ReentrantLock lock = Logger.lock;
                    Logger.log("media", "Errore connessione MediaController: " + e.getMessage(), e);
                    // On failure mediaController keeps its old value, because the assignment
                    // happens only after get() succeeds, and the pending future reference is
                    // cleared.
                    audioController.controllerFuture = null;
                }
                return;
            }
            case 8: {
                BaseFuture future = (SettableResult) this.first;
                Job job = (Job) this.second;
                boolean running = MusicPlaybackService.isRunning;
                // The job is cancelled only when the future finished with a Cancelled value; any
                // other outcome leaves the job running.
                if (future.value instanceof Cancelled) {
                    job.cancel(null);
                }
                return;
            }
            // Cases 9, 10 and 19 just pass their two objects on to a single call.
            case 9:
                VideoScanner.items((VideoScanner) this.first, (Function1) this.second);
                return;
            case 10:
                BackInvoker._access$addObserverForBackInvoker((FragmentActivity) this.first, (BackCallback) this.second);
                return;
            // Swaps the holder to a Surface built on the new texture and points every listener at
            // it. Only then are the old texture and surface released, so no listener is left
            // drawing to a released one.
            case 11: {
                VideoSurfaceHolder videoSurfaceHolder = (VideoSurfaceHolder) this.first;
                SurfaceTexture surfaceTexture = videoSurfaceHolder.texture;
                Surface surface = videoSurfaceHolder.surface;
                SurfaceTexture surfaceTexture2 = (SurfaceTexture) this.second;
                Surface surface2 = new Surface(surfaceTexture2);
                videoSurfaceHolder.texture = surfaceTexture2;
                videoSurfaceHolder.surface = surface2;
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // meanwhile do not break the loop.
                for (SessionTarget target : (CopyOnWriteArrayList<SessionTarget>) videoSurfaceHolder.listeners) {
                    target.core.setVideoSurface(surface2);
                }
                // On the first swap there is no previous texture or surface, so nothing is
                // released.
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                return;
            }
            // Runs the work and always releases the executor afterwards.
            case 12: {
                Runnable runnable = (Runnable) this.second;
                TaskExecutor executor = (TaskExecutor) this.first;
                executor.getClass();
                try {
                    runnable.run();
                } finally {
                    executor.release();
                }
                return;
            }
            // Wraps the session and its sequence number in an AsyncCallable, submits it on the
            // default executor, and hands that future and the result callback to
            // Futures.propagate.
            case 13: {
                CaptureSession session = (CaptureSession) this.first;
                long r = session.sequenceNumber();
                AsyncCallable callable = new AsyncCallable(r, session);
                Futures.propagate(true, AsyncFutures.submitAsync(callable), (FutureCallback) this.second, AsyncFutures.defaultExecutor());
                return;
            }
            // Unregisters the callback from both the set and the keyed map, so neither keeps a
            // stale reference.
            case 14: {
                ListenerRegistry listenerManager = ((CaptureSession) this.first).listenerRegistry;
                HashSet listeners = (HashSet) listenerManager.callbacks;
                CaptureCallback callback = (CaptureCallback) this.second;
                listeners.remove(callback);
                ((ArrayMap) listenerManager.keyed).remove(callback);
                return;
            }
            case 15: {
                CaptureTracker tracker = (CaptureTracker) this.first;
                // Matching handlers are gathered into a separate set and removed after the loop,
                // because removing from a HashSet during a for-each would throw
                // ConcurrentModificationException.
                HashSet hashSet = new HashSet<>();
                HashSet listeners = (HashSet) tracker.callbacks;
                for (CaptureListener handler : (HashSet<CaptureListener>) listeners) {
                    if (handler.matches((TotalCaptureResult) this.second)) {
                        hashSet.add(handler);
                    }
                }
                if (!hashSet.isEmpty()) {
                    listeners.removeAll(hashSet);
                }
                return;
            }
            // Releases the surface before its texture.
            case 16:
                ((Surface) this.first).release();
                ((SurfaceTexture) this.second).release();
                return;
            case 17: {
                UseCaseManager manager = (UseCaseManager) this.first;
                Session session = manager.session;
                FutureCallback resultCallback = (FutureCallback) this.second;
                // With no session the answer is FALSE; otherwise it is whether the use case keyed
                // by that session is active.
                if (session == null) {
                    resultCallback.onResult(Boolean.FALSE);
                } else {
                    String string = UseCaseManager.keyOf(session);
                    resultCallback.onResult(manager.useCases.isActive(string));
                }
                return;
            }
            // Logs the use case as inactive and clears its active flag.
            case 18: {
                UseCaseManager manager = (UseCaseManager) this.first;
                manager.getClass();
                String oldString = (String) this.second;
                manager.log("Use case " + oldString + " INACTIVE");
                LinkedHashMap map = manager.useCases.entries;
                if (map.containsKey(oldString)) {
                    UseCaseEntry entry = (UseCaseEntry) map.get(oldString);
                    entry.active = false;
                    // The entry stays in the map while still attached, so only entries that are
                    // both inactive and detached are dropped.
                    if (!entry.attached) {
                        map.remove(oldString);
                    }
                }
                // Refresh runs even when the key was never registered.
                manager.refresh();
                return;
            }
            case 19:
                ((UseCaseRegistry) this.first).register((UseCaseRequest) this.second);
                return;
            // Delivers the event to each listener in list order while holding bus.lock, so
            // registrations made on other threads wait until delivery ends.
            case 20: {
                EventBus bus = (EventBus) this.first;
                Event event = (Event) this.second;
                synchronized (bus.lock) {
                    ArrayList listeners = bus.listeners;
                    // The size is read once, so the loop covers the listeners present when
                    // delivery starts.
                    int size = listeners.size();
                    int i = 0;
                    while (i < size) {
                        Object listener = listeners.get(i);
                        i++;
                        ((BusListener) listener).onEvent(event, false);
                    }
                }
                return;
            }
            // Any other kind posts the envelope to the wrapper's target Dispatcher with the value
            // 3.
            default:
                ((Dispatcher) ((ListenerWrapper) this.first).target).post((Envelope) this.second, 3);
                return;
        }
    }
}

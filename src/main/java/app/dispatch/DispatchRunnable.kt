/*
 * Runs one of many small deferred tasks from a single Runnable. The integer kind chooses the
 * branch, and target and argument are cast to whatever that branch expects. Some branches hand
 * work on to a new instance: kinds 13 and 15 start a thread that runs kind 14 or 16. The secondary
 * constructor builds kind 28, which only runs the wrapped Runnable. Any kind outside 0 to 28 falls
 * to the final branch, which installs a player on a session.
 */
package app.dispatch

import action.ActionCallback
import androidx.lifecycle.LiveData
import audio.LibraryIcons
import broadcast.ConnectivityReceiver
import broadcast.ConstraintEvent
import callback.SurfaceCallback
import cameraimpl.DeferrableSurface
import cameraimpl.ResultListener
import cameraimpl.SyncEvent
import cameraimpl.SyncHolder
import checks.Checks
import concurrent.ReadyHolder
import constraint.Constraint
import dualprocessing.TextureCallback
import dualprocessing.TextureOwner
import function.ValueTransform
import future.CancelableFuture
import future.ChainedFuture
import future.DirectExecutor
import future.FutureImpl
import future.ResultFuture
import glutil.DeferrableOps
import logging.ClickableModifier
import media.AudioSettings
import media.Metadata
import media.TrackSet
import player.MediaHelper
import player.WakeLockManager
import player.WifiLockManager
import processing.SurfaceEntry
import processing.SurfaceOwner
import processing.TextureReady
import session.BrowseRequest
import session.BrowserStub
import session.BundleConverter
import session.ChildrenMapper
import session.ControllerRecord
import session.PlayerHandle
import session.PlayerListener
import session.PlayerState
import session.RecordHolder
import session.RecordListener
import session.ResultForwarder
import session.SessionCompatHolder
import session.SessionImpl
import session.SessionResult
import sessioncompat.BinderHolder
import sessioncompat.CustomActionSink
import sessioncompat.SessionCompatImpl
import sessioncompat.SessionProvider
import sessioncompat.StubCallback
import text.TextGroup
import ui.SparseArrayTarget
import util.ConnectivityWatcher
import util.FutureUtil
import util.HandlerWrapper
import util.LogHelper
import util.Notifier
import util.TelephonyCallback
import util.ValueEvent
import util.ValueHolder
import util.WakeHolder
import work.WorkCancellation
import work.WorkRunner

import android.content.Context
import android.content.IntentFilter
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BadParcelableException
import android.os.Build
import android.os.Handler
import android.os.PowerManager
import android.os.RemoteException
import android.telephony.TelephonyManager
import android.util.LongSparseArray
import android.view.Surface

import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Each kind expects its own target and argument types, and the casts in run() throw
 * ClassCastException when the pairing is wrong.
 */
class DispatchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Stores the session as target and the runnable as argument under kind 28, so run() only
     * invokes the runnable; the controller parameter is not stored.
     */
    constructor(session: SessionImpl, controller: ControllerRecord, runnable: Runnable) : this(28, session, runnable)

    override fun run() {
        // Kinds are matched exactly, and every value not listed, including negatives, goes to the
        // else branch.
        when (kind) {
            0 -> { val lib = target as LibraryFile; (argument as ResultListener).accept(lib) }
            // The target is released before the argument, and a null argument is skipped.
            1 -> { (target as Releasable).release(); (argument as Releasable?)?.release() }
            2 -> { val ch = target as StreamCandidate; (argument as ResultListener).accept(ch) }
            3 -> (target as CloudSyncRepository).publish(argument as SyncDoneState)
            // Each constraint in the list is checked against the same event value; an empty list
            // does nothing.
            4 -> for (c in target as List<*>) (c as Constraint).check((argument as ConstraintEvent).value)
            5 -> {
                val surface = target as DeferrableSurface; val stack = argument as String
                try {
                    // get() blocks until the surface's future finishes; on success the shared used
                    // count is decremented and logged with the total count.
                    surface.future.get()
                    surface.logState("Surface terminated", DeferrableSurface.usedCount.decrementAndGet(), DeferrableSurface.totalCount.get())
                } catch (e: Exception) {
                    ClickableModifier.logError("DeferrableSurface", "Unexpected surface termination for $surface\nStack Trace:\n$stack")
                    // The state is read under the surface lock, and the wrapped exception escapes
                    // run(), so the thread running this task receives it.
                    synchronized(surface.lock) { throw IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.closed, surface.useCount), e) }
                }
            }
            6 -> ((target as MediaHelper).delegate as LiveData<*>).removeObserver(argument as SyncHolder)
            // Events arriving after the flag has been cleared are dropped instead of being
            // forwarded to the state.
            7 -> { val h = target as SyncHolder; if (h.flag.get()) h.state.onUpdate((argument as SyncEvent).value) }
            8 -> { val id = (argument as UUID).toString(); WorkCancellation.cancel(target as WorkRunner, id) }
            // The AudioManager, which may be null, is stored in a static field before the notifier
            // is told the work is done.
            9 -> { LibraryIcons.audioManager = (target as Context).getSystemService("audio") as AudioManager?; (argument as Notifier).notifyDone() }
            // The new value is stored even when the handler's looper thread has died; only posting
            // the ValueEvent is skipped in that case.
            10 -> { val h = target as ValueHolder; val nv = (argument as ValueTransform).apply(h.value); h.value = nv; val t = ValueEvent(h, nv, 1); val wrapper = h.handler as HandlerWrapper; if (wrapper.handler.looper.thread.isAlive) wrapper.post(t) }
            // Each run registers a new ConnectivityReceiver of kind 1 for the watcher, so running
            // this twice leaves two receivers registered.
            11 -> { val w = target as ConnectivityWatcher; val f = IntentFilter(); f.addAction("android.net.conn.CONNECTIVITY_CHANGE"); (argument as Context).registerReceiver(ConnectivityReceiver(1, w), f) }
            12 -> {
                val receiver = target as ConnectivityReceiver; val watcher = receiver.owner as ConnectivityWatcher; val ctx = argument as Context
                // A missing ConnectivityManager yields status 0.
                val cm = ctx.getSystemService("connectivity") as ConnectivityManager?
                // Map the active network's type and subtype to a connection type code.
                val status = if (cm == null) 0 else try {
                    val info = cm.activeNetworkInfo
                    // No active network or no connection yields 1. Example: type 0 with subtype 13
                    // gives 5, type 1 gives 2, and subtype 20 gives 9 only on API 29 and above,
                    // otherwise 0.
                    if (info == null || !info.isConnected) 1 else when (info.type) {
                        0, 4, 5 -> when (info.subtype) {
                            1, 2 -> 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            13 -> 5
                            18 -> 2
                            20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
                            else -> 6
                        }
                        1 -> 2
                        6 -> 5
                        9 -> 7
                        else -> 8
                    }
                } catch (e: SecurityException) { 0 }
                // On API 31+ the code 5 is refined through a telephony callback.
                if (Build.VERSION.SDK_INT >= 31 && status == 5) {
                    try {
                        val tm = ctx.getSystemService("phone") as TelephonyManager
                        val listener = TelephonyCallback(watcher)
                        // The callback is registered on the watcher's executor and then
                        // unregistered at once; this branch reports 5 itself only when either call
                        // throws a RuntimeException.
                        tm.registerTelephonyCallback((watcher.executor as Executor), listener)
                        tm.unregisterTelephonyCallback(listener)
                    } catch (e: RuntimeException) { watcher.report(5) }
                } else watcher.report(status)
            }
            // The flag is checked before the thread starts, and kind 14 checks it again under the
            // manager's lock, so clearing the flag in between stops the release.
            13 -> { val m = target as WakeHolder; val m2 = m.manager as WakeLockManager; val w = argument as AtomicBoolean; if (w.get()) DispatchRunnable(14, m2, w).also { Thread(it, "ExoPlayer:WakeLockManager").start() } }
            // Locking on the manager orders this release with other code synchronized on it; a
            // null lock is skipped.
            14 -> { val m = target as WakeLockManager; val w = argument as AtomicBoolean; synchronized(m) { if (w.get()) (m.lock as PowerManager.WakeLock?)?.release() } }
            15 -> { val m = target as WakeHolder; val m2 = m.manager as WifiLockManager; val w = argument as AtomicBoolean; if (w.get()) DispatchRunnable(16, m2, w).also { Thread(it, "ExoPlayer:WifiLockManager").start() } }
            16 -> { val m = target as WifiLockManager; val w = argument as AtomicBoolean; synchronized(m) { if (w.get()) (m.lock as WifiManager.WifiLock?)?.release() } }
            // The attached surface is passed to the sink and recorded in the map under its entry,
            // so it can be found again for that entry.
            17 -> { val h = target as SurfaceOwner; val cb = argument as SurfaceEntry; val surface = cb.attach(h.input, SurfaceCallback(1, h, cb)); h.sink.setSurface(surface); h.surfaces[cb] = surface }
            18 -> {
                // The input count grows before any texture work, so it also counts requests whose
                // setup later throws.
                val h = target as SurfaceOwner; h.inputSurfaceCount++; val d = h.sink
                // Both calls run before a texture is made from the sink's id.
                DeferrableOps.hold(d.held as AtomicBoolean, true); DeferrableOps.check(d.thread as Thread)
                val tex = SurfaceTexture(d.id)
                val request = argument as SyncDoneState
                val size = request.size
                // Buffers take the request's size; for example, a 640x480 request gives 640x480
                // buffers.
                tex.setDefaultBufferSize(size.width, size.height)
                val surf = Surface(tex)
                val wait1 = ActionCallback(6, h, request)
                // The info listener is attached before the surface is provided, and TextureReady
                // gets the texture and surface it depends on.
                request.setInfoListener(h.input, wait1); request.provideSurface(surf, h.input, TextureReady(h, request, tex, surf))
                // Frame callbacks go to the owner on its listener handler, and only after the
                // surface has been handed over.
                tex.setOnFrameAvailableListener(h, h.listenerHandler)
            }
            // The ReadyHolder is read from the reference when the task runs, not when it is
            // created.
            19 -> { val cb = target as SurfaceEntry; val after = (argument as AtomicReference<*>).get() as ReadyHolder; after.complete(ReadyHandler(cb)) }
            20 -> {
                val h = target as TextureOwner; h.inputSurfaceCount++
                val request = argument as SyncDoneState; val d = h.sink
                DeferrableOps.hold(d.held as AtomicBoolean, true); DeferrableOps.check(d.thread as Thread)
                // A primary request uses the primary texture id; any other request uses the
                // secondary id.
                val priority = request.primary; val tGen = if (priority) d.primaryTextureId else d.secondaryTextureId
                val tex = SurfaceTexture(tGen)
                val size = request.size; tex.setDefaultBufferSize(size.width, size.height)
                val surf = Surface(tex)
                val cap = TextureCallback(h, tex, surf)
                request.provideSurface(surf, h.input, cap)
                // Only the secondary texture gets a frame listener here; the primary texture is
                // only stored.
                if (priority) h.primaryTexture = tex else { h.secondaryTexture = tex; tex.setOnFrameAvailableListener(h, h.listenerHandler) }
            }
            21 -> { val h = target as TextureOwner; val cb = argument as SurfaceEntry; val surface = cb.attach(h.input, SurfaceCallback(2, h, cb)); h.sink.setSurface(surface); h.surfaces[cb] = surface }
            22 -> ClickableModifier.fill(target as SparseArrayTarget, argument as LongSparseArray<*>)
            23 -> {
                val holder = target as SessionCompatHolder; val ctx = argument as SessionProvider
                // Each run creates a new MediaHelper and replaces the holder's controller with it.
                val dispatcher = MediaHelper(holder.context, ctx); holder.controller = dispatcher
                val cb = holder.callback
                var handler = holder.host.handler
                // A callback that is already registered causes a warning and an early return,
                // before any handler or binder setup.
                if (!(dispatcher.registeredCallbacks as MutableSet<Any?>).add(cb)) { LogHelper.warn("MediaControllerCompat", "the callback has already been registered"); return }
                // A Handler built with no arguments binds to the current thread's looper.
                if (handler == null) handler = Handler()
                cb.setHandler(handler)
                val b = dispatcher.delegate as BinderHolder
                b.controller.registerCallback(cb.callbackImpl, handler)
                // The extra binder is read and the callback map and pending list are changed under
                // the same lock.
                synchronized(b.lock) {
                    val subject = b.sessionToken.extraBinder()
                    if (subject != null) {
                        // The wrapper is stored in the map and on the callback before the remote
                        // registration is tried, so it stays there even if that call fails.
                        val wrp = StubCallback(cb).also { b.callbackMap[cb] = it; cb.extraCallback = it }
                        try {
                            // The posted message 13 follows only a successful remote registration;
                            // RemoteException and SecurityException are logged and not rethrown.
                            subject.registerCallbackListener(wrp); cb.postToHandler(13, null)
                        } catch (pe: RemoteException) {
                            LogHelper.error("MediaControllerCompat", "Dead object in registerCallback.", pe)
                        } catch (se: SecurityException) {
                            LogHelper.error("MediaControllerCompat", "Dead object in registerCallback.", se)
                        }
                    } else { cb.extraCallback = null; b.pendingCallbacks.add(cb) }
                }
            }
            // Records already released are not passed to the listener.
            24 -> { val record = target as RecordHolder; if (!record.released) (argument as RecordListener).onRecord(record) }
            25 -> {
                val future = target as ResultFuture; val sink = argument as CustomActionSink
                try {
                    // Only cancellation, execution and interrupt failures become sendError;
                    // anything else thrown here, including a failed null check, leaves run().
                    val result = future.value as SessionResult?
                    Checks.checkNotNull(result, "SessionResult must not be null")
                    sink.sendResult(result!!.extras)
                } catch (e: CancellationException) { LogHelper.warnWithCause("MLSLegacyStub", "Custom action failed", e); sink.sendError() }
                  catch (e: ExecutionException) { LogHelper.warnWithCause("MLSLegacyStub", "Custom action failed", e); sink.sendError() }
                  catch (e: InterruptedException) { LogHelper.warnWithCause("MLSLegacyStub", "Custom action failed", e); sink.sendError() }
            }
            // Cancellation happens only while the future's state is a FutureImpl; null items are
            // skipped and false is passed to cancel.
            26 -> { val future = target as ChainedFuture; val list = argument as ArrayList<*>; if (future.state is FutureImpl) for (item in list) if (item != null) (item as CancelableFuture).cancel(false) }
            27 -> {
                val sender = target as BrowserStub
                for (item in argument as ArrayList<*>) {
                    val entry = item as BrowseRequest
                    val bundle = entry.options; val rs = entry.result
                    val service = sender.service
                    // A null options bundle means the whole list: page 0 with an Int.MAX_VALUE
                    // page size.
                    val (page, pageSize) = if (bundle == null) 0 to Int.MAX_VALUE else
                        try {
                            // The class loader is set before the ints are read; a
                            // BadParcelableException sends a null result and moves on to the next
                            // request.
                            bundle.classLoader = service.session.context.classLoader
                            bundle.getInt("android.media.browse.extra.PAGE", -1) to bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1)
                        } catch (bpe: BadParcelableException) { rs.sendResult(null); continue }
                    // A page below 0 or a size below 1 falls back to the whole list; for example,
                    // page -1 or size 0 gives 0 and Int.MAX_VALUE, while page 2 and size 10 are
                    // kept.
                    val (p1, ps) = if (page < 0 || pageSize < 1) 0 to Int.MAX_VALUE else page to pageSize
                    val options = BundleConverter.toParams(service.session.context, bundle)
                    val getter = service.session.onGetChildren(entry.controller, entry.parentId, p1, ps, options)
                    val list = FutureUtil.transform(getter, ChildrenMapper(service, 1))
                    // The listener runs on a direct executor, so the result is forwarded on
                    // whichever thread completes the transformed future.
                    list.addListener(ResultForwarder(list, rs, 1), DirectExecutor.INSTANCE)
                }
            }
            // The wrapped runnable runs on the current thread.
            28 -> (argument as Runnable).run()
            else -> {
                val holder = target as SessionImpl; val creator = holder.legacyStub; val client = argument as PlayerHandle
                // The player and its listener are installed before the legacy callback is
                // notified, and a RemoteException from that notification is logged without
                // stopping setup.
                holder.player = client
                val listener = PlayerListener(holder, client)
                client.addListener(listener); holder.playerListener = listener
                try { creator.controllerCallback.onPlayerChanged(0, client) } catch (re: RemoteException) { LogHelper.error("MediaSessionImpl", "Exception in using media1 API", re) }
                (creator.sessionCompat.impl as SessionCompatImpl).session.setActive(true)
                // The snapshot reads the player directly. Each getter guarded by
                // isCommandAvailable falls back to a default when its command is missing; for
                // example, volume becomes 1.0f when command 22 is unavailable.
                holder.playerState = PlayerState(client.getPlayerError(), 0, client.createSessionPositionInfo(), client.createPositionInfo(), client.createPositionInfo(), 0,
                    client.getPlaybackParameters(), client.getRepeatMode(), client.getShuffleModeEnabled(), client.getVideoSize(), client.getCurrentTimeline(), 0,
                    if (client.isCommandAvailable(18)) client.getPlaylistMetadata() else Metadata.EMPTY,
                    if (client.isCommandAvailable(22)) client.getVolume() else 1.0f, 1.0f,
                    if (client.isCommandAvailable(21)) client.getAudioAttributes() else AudioSettings.DEFAULT, 0,
                    if (client.isCommandAvailable(28)) client.getCurrentCues() else TextGroup.EMPTY,
                    client.getDeviceInfo(), if (client.isCommandAvailable(23)) client.getDeviceVolume() else 0, client.isDeviceMuted(),
                    client.getPlayWhenReady(), 1, client.getPlaybackSuppressionReason(), client.getPlaybackState(), client.isPlaying(), client.isLoading(),
                    client.getMediaMetadata(), client.getSeekBackIncrement(), client.getSeekForwardIncrement(), client.getMaxSeekToPreviousPosition(),
                    if (client.isCommandAvailable(30)) client.getCurrentTracks() else TrackSet.EMPTY, client.getTrackSelectionParameters())
                // Commands are updated last, after the new player state has been stored.
                holder.updateCommands(client.getCommands())
            }
        }
    }
}

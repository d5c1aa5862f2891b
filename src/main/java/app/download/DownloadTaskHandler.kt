/*
 * One class acts as several unrelated callbacks, and each method casts primary and context to the
 * types it needs. A caller must therefore build it with values that match the callback it will
 * invoke, or the cast throws ClassCastException. The secondary constructor pairs an executor with
 * a block for attachCompleter, which runs the block into a future. transform branches on type: 5
 * opens a capture session, and any other value checks a surface list. onChanged turns WorkManager
 * states into downloading ids, progress values and messages on the download manager, while apply
 * loads events and their metadata from SQLite.
 */
package app.download

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Observer
import androidx.work.DirectExecutor
import androidx.work.WorkInfo
import app.camera.CameraSurface
import app.camera.ClosedSurfaceException
import app.camera.EventRowReader
import app.codec.CodecInfo
import app.codec.CodecScorer
import app.codec.CodecUtil
import app.dispatch.SessionCallback
import app.download2.CaptureSessionOpener
import app.event.ListenerEvent
import app.extract.FeaturedTrackCard
import app.extract.StreamExtractor
import app.storage.secure.JsonCodec
import app.log.CameraLog
import app.download2.DownloadCoordinator as TrackDownloadManager
import app.download2.OfflineDownloads as OfflineStorage
import app.relay.EventTarget
import app.source.FormatExtractor
import app.source.LoadData
import app.source.PeriodKey
import app.source.SourceEventListener
import app.source.SourceFactory
import app.storage.secure.FailedFuture
import app.storage.secure.FutureTransform
import app.storage.secure.ImmediateFutures
import app.text.SubtitleStreamExtractor
import app.transport.EventChannel
import app.ui.animation.TrackFormat
import app.ui.animation.mimeType
import com.example.spotifyclone.model.Track
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Callback object implementing several single-method interfaces on top of two captured values;
 * [type] selects the variant used by [transform].
 */
class DownloadTaskHandler(
    val type: Int,
    val primary: Any?,
    val context: Any?
) : StoreFunction, CodecScorer, FeaturedTrackCard, ListenerEvent, Observer<List<WorkInfo>>, FutureTransform,
    CallbackToFutureAdapter.Resolver<Any?> {

    /**
     * Wraps an executor and a block for attachCompleter, with type fixed at 7.
     */
    constructor(service: ExecutorService, block: () -> Any?) : this(7, service, block)

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // The flag is checked when the task starts, so a future cancelled while the task is still
        // queued never runs the block.
        val cancellationSignal = AtomicBoolean(false)
        // DirectExecutor runs the listener on the cancelling thread, so the flag is set at the
        // moment of cancellation.
        completer.addCancellationListener({ cancellationSignal.set(true) }, DirectExecutor.INSTANCE)
        @Suppress("UNCHECKED_CAST")
        val block = context as () -> Any?
        // Runs the block unless the future was cancelled first.
        val task = Runnable {
            // A cancel that arrives after this check is not seen here, and the block still runs to
            // completion.
            if (!cancellationSignal.get()) {
                try {
                    completer.set(block())
                } catch (t: Throwable) {
                    // Any Throwable, errors included, completes the future exceptionally and does
                    // not escape into the executor thread.
                    completer.setException(t)
                }
            }
        }
        (primary as ExecutorService).execute(task)
        // CallbackToFutureAdapter uses the returned object only as a debug tag for the future.
        return Unit
    }

    /**
     * Gives a binary score: 1 when the codec matches the format's MIME type or its alternative and
     * also reports support and compatibility, and 0 otherwise.
     */
    override fun score(item: Any?): Int {
        val codecInfo = item as CodecInfo
        val format = context as TrackFormat
        val formatMimeType = format.mimeType
        val codecMimeType = codecInfo.mimeType
        // One match is enough; for example, a codec whose type matches only the alternative MIME
        // type still passes.
        val mimeTypeMatches = codecMimeType.equals(formatMimeType) || codecMimeType.equals(CodecUtil.alternativeMimeType(format))
        // Because of short-circuiting, isFormatSupported and isCompatible are queried only after a
        // MIME match.
        val score = if (mimeTypeMatches &&
            codecInfo.isFormatSupported(primary as Context, format, false) &&
            codecInfo.isCompatible(format)
        ) 1 else 0
        return score
    }

    override fun transform(input: Any?): ListenableFuture<*> {
        when(type){
            5 -> {
                // The opener is prepared and the callback notified before open is called, and the
                // input is ignored on this path.
                val opener = primary as CaptureSessionOpener
                opener.prepare()
                (context as SessionCallback).notifyStarted()
                return opener.open()
            }
            else -> {
                // A null entry in input marks a surface that could not be obtained, and context
                // holds the matching surfaces at the same indices.
                @Suppress("UNCHECKED_CAST")
                val surfaces = input as List<Any?>
                surfaces.toString()
                CameraLog.debug("SyncCaptureSessionBase")
                val future: ListenableFuture<*>
                // An empty list fails with IllegalArgumentException and is not opened.
                if (surfaces.isEmpty()) {
                    val e =
                        IllegalArgumentException("Unable to open capture session without surfaces")
                    future = FailedFuture(1, e)
                } else {
                    if (surfaces.contains(null)) {
                        // Only the first null is reported; for example, input [s0, null, null]
                        // yields a ClosedSurfaceException for context[1].
                        val indexOf = surfaces.indexOf(null)
                        val surface = (context as ArrayList<*>).get(indexOf) as CameraSurface
                        val exception = ClosedSurfaceException("Surface closed", surface)
                        future = FailedFuture(1, exception)
                    } else {
                        // When every surface is present, the list itself becomes an already
                        // completed future.
                        future = ImmediateFutures.of(surfaces)
                    }
                }
                return future
            }
        }
    }

    /**
     * Forwards the window index and period key from the EventTarget in primary, together with the
     * LoadData in context, to the listener.
     */
    override fun dispatch(listener: Any?) {
        val eventListener = listener as SourceEventListener
        val target = primary as EventTarget
        val windowIndex = target.windowIndex
        val loadData = context as LoadData
        eventListener.onEvent(windowIndex, target.periodKey as PeriodKey, loadData)
    }

    override fun onChanged(workInfos: List<WorkInfo>) {
        val context = this.context as Context
        // Despite its name, this set collects only ids whose work is ENQUEUED, RUNNING or BLOCKED,
        // plus every key still in trackCache.
        val completedIds = LinkedHashSet<String>()
        val progressUpdates = LinkedHashMap<String, Float>()
        val manager = primary as TrackDownloadManager
        for (info in workInfos) {
            // The track id is looked up in order: progress data, then output data, then a tag such
            // as track_download_42, which yields 42. Blank values count as missing, and work with
            // no id is skipped.
            var trackId: String? = info.progress.getString("key_track_id")
            if (trackId.isNullOrBlank()) {
                trackId = null
            }
            val finalTrackId = trackId ?: info.outputData.getString("key_track_id")?.takeIf { it.isNotBlank() }
                ?: info.tags.firstNotNullOfOrNull { tag ->
                    tag.takeIf { it.startsWith("track_download_") }?.substringAfter("track_download_")
                }
                ?: continue

            when (info.state) {
                WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED -> {
                    completedIds += finalTrackId
                    // A missing progress key gives -1, unlike the 0 given later to cached tracks
                    // that have no live work.
                    progressUpdates[finalTrackId] = info.progress.getFloat("key_progress", -1f)
                }
                WorkInfo.State.SUCCEEDED -> {
                    // The branch runs only while add reports the work id as new, so repeated
                    // observations of finished work do not add the track or message twice.
                    if (manager.handledWorkIds.add(info.id)) {
                        var track: Track? = manager.trackCache.remove(finalTrackId)
                        // This is decided before the disk fallback, so a track loaded only from
                        // its metadata file is announced only if its id was still downloading.
                        val notify = manager.downloadingTrackIds.value.contains(finalTrackId) || track != null
                        if (track == null) {
                            // Falls back to the track metadata stored with the download.
                            track = runCatching {
                                // runCatching turns any read or parse error into null; a missing
                                // or empty file, or a parsed track with a blank id, also gives
                                // null.
                                val file = OfflineStorage.metadataFile(context, finalTrackId, manager.userId)
                                if (file.isFile && file.length() != 0L) {
                                    JsonCodec.parser.read(Track::class.java, file.readText())
                                        ?.takeIf { it.id.isNotBlank() }
                                } else {
                                    null
                                }
                            }.getOrNull()
                        }
                        // Tracks already in validTrackIds are not added again.
                        if (track != null && !manager.validTrackIds.value.contains(track.id)) {
                            manager.addDownloadedTrack(track)
                        }
                        if (track != null && notify) {
                            manager.onMessage("\"${track.title}\" \u00e8 disponibile offline.")
                        }
                    }
                }
                WorkInfo.State.FAILED -> {
                    if (manager.handledWorkIds.add(info.id)) {
                        val track = manager.trackCache.remove(finalTrackId)
                        if (manager.downloadingTrackIds.value.contains(finalTrackId) || track != null) {
                            // The error text is matched case-insensitively and the first hit wins;
                            // for example, "Network timeout" gives the network message. Unmatched
                            // text is shown as it is, and a missing error gives a generic retry
                            // message.
                            val error = info.outputData.getString("key_error")
                            val message = when {
                                error == null -> "Download non riuscito. Riprova pi\u00f9 tardi."
                                error.contains("insufficient space", ignoreCase = true) ->
                                    "Spazio insufficiente per scaricare il brano."
                                error.contains("network", ignoreCase = true) ->
                                    "Errore di rete. Riprova quando sei connesso."
                                error.contains("permission", ignoreCase = true) ->
                                    "Permesso di scrittura negato. Verifica i permessi di archiviazione."
                                else -> error
                            }
                            manager.onMessage(message)
                        }
                    }
                }
                WorkInfo.State.CANCELLED -> {
                    // Cancelled work only drops the cached track, without a message and without
                    // recording the work id.
                    manager.trackCache.remove(finalTrackId)
                }
            }
        }

        // Tracks still held in trackCache count as downloading even when they have no live work
        // info.
        completedIds += manager.trackCache.keys
        // Cached ids with no reported progress get 0f; for example, keys {a, b} with only a
        // reported add b mapped to 0.
        val fallbackProgress = manager.trackCache.keys
            .filterTo(mutableSetOf()) { it !in progressUpdates }
        progressUpdates.putAll(fallbackProgress.map { it to 0f })
        // Both state values are replaced as a whole on every call and are not merged.
        manager.downloadingTrackIds.value = completedIds
        manager.downloadProgress.value = progressUpdates
    }

    /**
     * Returns exactly one extractor: a subtitle extractor when the parser factory supports the
     * format, otherwise FormatExtractor.
     */
    override fun createExtractors(): Array<StreamExtractor> {
        val sourceFactory = primary as SourceFactory
        val parserFactory = sourceFactory.parserFactory
        val format = context as TrackFormat
        return arrayOf(
            if (parserFactory.supportsFormat(format)) {
                SubtitleStreamExtractor(sourceFactory.parserFactory.create(format), format)
            } else {
                FormatExtractor(format)
            }
        )
    }

    /**
     * Reads the channel's events up to the configured query limit, then attaches their metadata
     * and replaces each event that has metadata with a rebuilt copy.
     */
    override fun apply(input: Any?): Any? {
        val database = input as SQLiteDatabase
        val store = primary as EventStore
        val list = ArrayList<PersistedEvent>()
        val transportContext = context as EventChannel
        val contextId = EventStore.findContextId(database, transportContext)
        // Without a context id, no event rows are read and the list stays empty.
        if (contextId != null) {
            val eventsCursor = database.query(
                "events",
                arrayOf("_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"),
                "context_id = ?",
                arrayOf(contextId.toString()),
                null,
                null,
                null,
                store.config.queryLimit.toString()
            )
            // readCursor with EventRowReader is the only step here that fills list before the
            // metadata pass.
            EventStore.readCursor(eventsCursor, EventRowReader(store, list, transportContext, 10))
        }

        val metadataByEvent = HashMap<Long, MutableSet<EventMetadata>>()
        // Ids are written into the SQL text rather than bound; for example, ids 3 and 7 give
        // event_id IN (3,7).
        val sb = StringBuilder("event_id IN (")
        for (i in 0 until list.size) {
            sb.append(list[i].id)
            if (i < list.size - 1) sb.append(',')
        }
        sb.append(')')
        val metadataCursor = database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            sb.toString(), null, null, null, null
        )
        try {
            while (metadataCursor.moveToNext()) {
                val eventId = metadataCursor.getLong(0)
                // Metadata rows are grouped into one set per event id, with each set created on
                // first sight.
                var set = metadataByEvent[eventId]
                if (set == null) {
                    set = HashSet<EventMetadata>()
                    metadataByEvent[eventId] = set
                }
                set.add(EventMetadata(metadataCursor.getString(1), metadataCursor.getString(2)))
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            metadataCursor.close()
        }

        // The list iterator replaces entries in place, so order and size stay the same.
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val persisted = iterator.next()
            if (metadataByEvent.containsKey(persisted.id)) {
                val builder = persisted.event.toBuilder()
                val eventId = persisted.id
                val metadataIterator = metadataByEvent[eventId]!!.iterator()
                while (metadataIterator.hasNext()) {
                    val metadata = metadataIterator.next()
                    builder.addMetadata(metadata.name, metadata.value)
                }
                val event = builder.build()
                // The rebuilt event keeps the original id and transport context.
                iterator.set(PersistedEvent(eventId, persisted.transportContext, event))
            }
        }
        return list
    }
}

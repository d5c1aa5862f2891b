package app.download

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Base64
import app.transport.EventChannel
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.util.PriorityMapping
import java.io.ByteArrayOutputStream

/** A step run against the event database (DownloadTaskHandler's apply loads the events of a channel). */
interface StoreFunction {
    fun apply(input: Any?): Any?
}

/**
 * The events waiting for upload, per channel: tables "transport_contexts", "events",
 * "event_metadata" and, for payloads not kept inline, "event_payloads". [config] caps how many
 * events one load reads.
 */
class EventStore(private val helper: SQLiteOpenHelper, val config: Config) {
    class Config(val queryLimit: Int)

    /** The payload of event [eventId] kept outside its row, its chunks joined in order. */
    fun readPayload(eventId: Long): ByteArray = readCursor(
        helper.readableDatabase.query(
            "event_payloads", arrayOf("bytes"), "event_id = ?", arrayOf(eventId.toString()), null, null, "sequence_num"
        )
    ) { cursor ->
        val out = ByteArrayOutputStream()
        while (cursor.moveToNext()) out.write(cursor.getBlob(0))
        out.toByteArray()
    }

    companion object {
        /** The row id of [channel] in transport_contexts (backend, priority and extras), or null. */
        fun findContextId(database: SQLiteDatabase, channel: EventChannel): Long? {
            val args = arrayListOf(channel.backendName, PriorityMapping.toInt(channel.priority).toString())
            val extras = channel.extras
            val selection = if (extras != null) {
                args += Base64.encodeToString(extras, Base64.DEFAULT)
                "backend_name = ? and priority = ? and extras = ?"
            } else {
                "backend_name = ? and priority = ? and extras is null"
            }
            return readCursor(database.query("transport_contexts", arrayOf("_id"), selection, args.toTypedArray(), null, null, null)) {
                if (it.moveToNext()) it.getLong(0) else null
            }
        }

        /** Runs [reader] over [cursor], which is closed afterwards. */
        fun <T> readCursor(cursor: Cursor, reader: (Cursor) -> T): T = cursor.use(reader)
    }
}

/** An event as stored: its row id, its channel and the event. */
data class PersistedEvent(val id: Long, val transportContext: EventChannel, val event: EventInternal)

/** One metadata entry of a stored event. */
data class EventMetadata(val name: String, val value: String)

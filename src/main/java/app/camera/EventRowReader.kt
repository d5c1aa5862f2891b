package app.camera

import android.database.Cursor
import app.download.EventStore
import app.download.PersistedEvent
import app.transport.EventChannel
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal

/**
 * Reads the rows of an "events" query (_id, transport_name, timestamp_ms, uptime_ms,
 * payload_encoding, payload, code, inline) into [events] as events of [channel]. A payload not
 * kept inline is read from [store]. [kind] is the variant number the caller builds it with.
 */
class EventRowReader(
    private val store: EventStore,
    private val events: MutableList<PersistedEvent>,
    private val channel: EventChannel,
    kind: Int
) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            val inline = cursor.getInt(7) != 0
            val bytes = if (inline) cursor.getBlob(5) else store.readPayload(id)
            val builder = EventInternal.builder()
                .setTransportName(cursor.getString(1))
                .setEventMillis(cursor.getLong(2))
                .setUptimeMillis(cursor.getLong(3))
                .setEncodedPayload(EncodedPayload(Encoding.of(cursor.getString(4) ?: "proto"), bytes))
            if (!cursor.isNull(6)) builder.setCode(cursor.getInt(6))
            events.add(PersistedEvent(id, channel, builder.build()))
        }
    }
}

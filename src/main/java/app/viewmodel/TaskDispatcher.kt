/*
 * FlowCollector whose kind, fixed at construction, decides what each emitted value does with the
 * payload: kind 0 refreshes the widget, kind 1 starts or clears user data, kind 5 connects or
 * drops a session, and kinds 2 to 4 and any other kind act on the payload as shown. Both payload
 * and value are cast unchecked per kind, so a wrong type throws ClassCastException.
 */
package app.viewmodel

import android.content.Context
import android.os.Build
import android.view.View
import app.session.SessionConnector
import app.userdata.UserDataRefreshTask
import app.userdata.UserDataStore
import app.userdata.*
import app.session.*
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.widget.SonoraWidgetProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import m1.*
import A0.*
import o0.*

// Collector condiviso: `kind` sceglie cosa fare con ogni valore.
class TaskDispatcher(
    private val kind: Int,
    private val payload: Any?,
) : FlowCollector<Any?> {

    // The scope argument is not used; this only builds a kind 0 collector whose payload is the
    // context.
    constructor(scope: CoroutineScope, context: Context) : this(0, context)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val pair = value as Pair<*, *>
                val track = pair.first as Track?
                val isPlaying = pair.second as Boolean
                val context = payload as Context
                // A failing widget update is caught here, so it does not end the collection.
                runCatching {
                    SonoraWidgetProvider.update(context, track, isPlaying)
                }
            }
            1 -> {
                val userId = value as String?
                val store = payload as UserDataStore
                // Any non-null id starts a refresh, an empty string included.
                if (userId != null) {
                    // The refresh runs on the IO dispatcher in the store's own scope, so its life
                    // follows that scope, not the collector's.
                    store.scope.launch(Dispatchers.IO, block = UserDataRefreshTask(store, false))
                    store.startSync()
                } else {
                    // A null id stops the sync job and empties all five lists.
                    store.syncJob?.cancel()
                    store.syncJob = null
                    store.playlists.value = emptyList()
                    store.favorites.value = emptyList()
                    store.albums.value = emptyList()
                    store.artists.value = emptyList()
                    store.history.value = emptyList()
                }
            }
            // A null value is sent as l8.c_2.b.
            2 -> (payload as SendChannel<Any?>).send(value ?: l8.c_2.b)
            3 -> {
                (payload as Ref.ObjectRef<Any?>).element = value
                // The value is stored in the ref before the throw ends this emit.
                throw l8.a_2(this)
            }
            // Any Number is converted to Float before the call.
            4 -> (payload as m1.E0_2).N.i((value as Number).toFloat())
            5 -> {
                val sessionId = value as String?
                val connector = payload as SessionConnector
                // Only a non-blank id with an unpaused connector connects; for example an id of
                // spaces disconnects the socket.
                if (sessionId != null && !sessionId.isBlank() && !connector.isPaused()) {
                    connector.connect(sessionId)
                    connector.scheduleHeartbeat(500L)
                } else {
                    connector.socket.disconnect()
                }
            }
            else -> {
                val handwriting = payload as o0.p_2
                // Below SDK 34 the value is ignored and nothing happens.
                if (Build.VERSION.SDK_INT >= 34) {
                    handwriting.t().startStylusHandwriting(handwriting.O as View)
                }
            }
        }
    }
}

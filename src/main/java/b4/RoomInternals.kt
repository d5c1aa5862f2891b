@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package b4

import android.content.Context
import android.content.ServiceConnection
import androidx.room.IMultiInstanceInvalidationCallback
import androidx.room.IMultiInstanceInvalidationService
import androidx.room.InvalidationTracker
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

// RoomDatabase's private state as its onClosed reads it (private fields, reached by name).

private fun Any.read(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).apply { isAccessible = true }.get(this)

/** RoomDatabase.coroutineScope (lateinit: null before init) */
val RoomDatabase.a: CoroutineScope? get() = read(RoomDatabase::class.java, "coroutineScope") as CoroutineScope?
/** RoomDatabase.connectionManager (lateinit: null before init) */
internal val RoomDatabase.e: RoomConnectionManager? get() = read(RoomDatabase::class.java, "connectionManager") as RoomConnectionManager?
/** RoomDatabase.getInvalidationTracker() */
fun RoomDatabase.j(): InvalidationTracker = invalidationTracker

/** InvalidationTracker.multiInstanceInvalidationClient */
internal val InvalidationTracker.j: MultiInstanceInvalidationClient?
    get() = read(InvalidationTracker::class.java, "multiInstanceInvalidationClient") as MultiInstanceInvalidationClient?
/** InvalidationTracker.removeObserver(observer) */
fun InvalidationTracker.b(observer: Any?) = removeObserver(observer as InvalidationTracker.Observer)

private val client = MultiInstanceInvalidationClient::class.java
/** MultiInstanceInvalidationClient.stopped */
internal val MultiInstanceInvalidationClient.e: AtomicBoolean get() = read(client, "stopped") as AtomicBoolean
/** MultiInstanceInvalidationClient.invalidationTracker */
internal val MultiInstanceInvalidationClient.b: InvalidationTracker get() = read(client, "invalidationTracker") as InvalidationTracker
/** MultiInstanceInvalidationClient.observer */
internal val MultiInstanceInvalidationClient.i: Any? get() = read(client, "observer")
/** MultiInstanceInvalidationClient.invalidationService */
internal val MultiInstanceInvalidationClient.g: IMultiInstanceInvalidationService? get() = read(client, "invalidationService") as IMultiInstanceInvalidationService?
/** MultiInstanceInvalidationClient.invalidationCallback */
internal val MultiInstanceInvalidationClient.j: IMultiInstanceInvalidationCallback get() = read(client, "invalidationCallback") as IMultiInstanceInvalidationCallback
/** MultiInstanceInvalidationClient.clientId */
internal val MultiInstanceInvalidationClient.f: Int get() = read(client, "clientId") as Int
/** MultiInstanceInvalidationClient.appContext */
internal val MultiInstanceInvalidationClient.c: Context get() = read(client, "appContext") as Context
/** MultiInstanceInvalidationClient.serviceConnection */
internal val MultiInstanceInvalidationClient.k: ServiceConnection get() = read(client, "serviceConnection") as ServiceConnection

/** IMultiInstanceInvalidationService.unregisterCallback(callback, clientId) */
fun IMultiInstanceInvalidationService.x0(callback: IMultiInstanceInvalidationCallback, clientId: Int) = unregisterCallback(callback, clientId)

/** RoomConnectionManager.connectionPool */
internal val RoomConnectionManager.f: Any? get() = read(RoomConnectionManager::class.java, "connectionPool")

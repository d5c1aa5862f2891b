package O3

import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaController
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSession.ControllerInfo
import com.google.common.util.concurrent.ListenableFuture

// Obfuscated androidx.media3.session names.
typealias D_2 = ListenableFuture<MediaController>
typealias P0_2 = MediaSession.MediaItemsWithStartPosition
typealias t0_2 = MediaLibrarySession
typealias O0_2 = ControllerInfo
/** LibraryParams (nullable, as media3 hands them) */
typealias r0 = LibraryParams?
/** LibraryResult, as a search's acknowledgement (no value) */
typealias y_2 = LibraryResult<Void>

/** LibraryResult's private constructor (resultCode, completionTimeMs, params, error, value, valueType 1: no value), through its factories. */
fun y_2(resultCode: Int, @Suppress("UNUSED_PARAMETER") completionTimeMs: Long, params: LibraryParams?,
        @Suppress("UNUSED_PARAMETER") error: Any?, @Suppress("UNUSED_PARAMETER") value: Any?, @Suppress("UNUSED_PARAMETER") valueType: Int): LibraryResult<Void> =
    if (resultCode == LibraryResult.RESULT_SUCCESS) LibraryResult.ofVoid(params) else LibraryResult.ofError(resultCode, params)

/** The session's MediaLibrarySessionImpl (package-private in media3), seen through the session's public members. */
val MediaLibrarySession.a: LibrarySessionImpl get() = LibrarySessionImpl(this)

class LibrarySessionImpl(private val session: MediaLibrarySession) {
    /** isMediaNotificationControllerConnected() */
    val A: Boolean get() = session.mediaNotificationControllerInfo != null

    /** isMediaNotificationController(controller) */
    fun l(controller: ControllerInfo): Boolean = session.isMediaNotificationController(controller)

    /** The legacy stub's and the session stub's connected controllers (h.f.m(), g.f.m()). */
    val h = Stub { it.controllerVersion == ControllerInfo.LEGACY_CONTROLLER_VERSION }
    val g = Stub { it.controllerVersion != ControllerInfo.LEGACY_CONTROLLER_VERSION }

    inner class Stub(private val legacy: (ControllerInfo) -> Boolean) {
        /** getConnectedControllersManager() */
        val f get() = this
        /** getConnectedControllers() */
        fun m(): List<ControllerInfo> = session.connectedControllers.filter(legacy)
    }

    /** dispatchRemoteControllerTaskWithoutReturn(controller, task): sends [task]'s search result count to [controller]. */
    fun f(controller: ControllerInfo, task: C0_2) =
        session.notifySearchResultChanged(controller, task.query, task.itemCount, task.params)
}

/** The task that tells a browser its search for [query] has [itemCount] results. */
class C0_2(val itemCount: Int, val params: LibraryParams?, val query: String)

/** MediaSessionImpl.isSystemUiController(controller) */
object E0_2 {
    @JvmStatic fun n(controller: ControllerInfo?): Boolean = controller?.packageName == "com.android.systemui"
}

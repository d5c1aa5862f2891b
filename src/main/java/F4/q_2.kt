/*
 * Packs many small UI and background actions into one zero-argument function object. The integer N
 * picks a branch of invoke, and O, P and Q are untyped slots that each branch casts to what it
 * needs. Most branches read or write state holders through their value, call passed-in callbacks,
 * launch jobs or start share choosers. Branch 0 instead writes a worker's progress inside nested
 * try/finally blocks. A caller must fill the slots in the order the chosen branch casts them,
 * because a wrong type fails only with a ClassCastException when invoke runs.
 */
package F4

import A0.g0_2
import A0.j0_2
import A0.m0_2
import A0.n0_2
import T3.A_2
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.PowerManager
import androidx.lifecycle.X_2
import androidx.work.impl.WorkDatabase_Impl
import app.auth.AuthRepository
import b4.H_2
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.PartyInviteNotification
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.update.AppUpdateInfo
import device.DeviceUtils
import app.ui.screens2.SendDiagnosticLogsJob
import app.ui.artist.PermissionResultHandler
import app.ui.artist.ProFeatureGate
import app.ui.artist.UiStateHolder
import h8.B_2
import h8.D_2
import h8.N_2
import java.util.Objects
import java.util.UUID
import k8.h0_2
import m1.V0_2
import m1.r0
import app.home.DeclinePartyInviteAction
import app.ui.components2.PlayerScreens
import app.ui.components.readFlag
import settings.WorkLoggerHolder
import work.v_2
import app.viewmodel.ClearAudioCacheJob
import viewmodel.MainViewModel
import E4.f
import b1.a
import T3.b
import T3.c
import A0.*
import androidx.compose.runtime.MutableState
import androidx.work.WorkInfo
import work.b
import work.e
import app.viewmodel.selectPlaylist
import m1.*

/**
 * Zero-argument action whose behaviour is chosen by [N]; [O], [P] and [Q] are the values it works on.
 */
class q_2(
    @JvmField val O: Any?,
    @JvmField val P: Any?,
    @JvmField val Q: Any?,
    @JvmField val N: Int
) : () -> Any? {

    // The context is accepted but not stored.
    constructor(context: Context, navigator: A_2, holder: UiStateHolder, state: g0_2<*>) : this(navigator, holder, state, 5)

    // The casts are unchecked because the slots are Any? and generic arguments such as
    // g0_2<Boolean> are erased, so a wrong element type surfaces only where the value is later
    // used.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (N) {
            0 -> {
                val workProgressListener = O as r_2
                val workId = P as UUID
                // The string form of the UUID is used both for the spec lookup and for the
                // progress pair built below.
                val workSpecId = workId.toString()
                val progressData = Q as v4.i_2?
                v_2.c()
                val tag = r_2.c
                workId.toString()
                Objects.toString(progressData)
                val workDatabase = workProgressListener.a
                // c() is paired with r() in the finally, so r() runs on every exit, and v() below
                // is reached only when nothing before it threw.
                workDatabase.c()
                try {
                    // A null spec leads to the exception below rather than a silent return.
                    val workSpec = workDatabase.C().i(workSpecId)
                    if (workSpec == null) {
                        throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    } else if (workSpec.state == WorkInfo.State.RUNNING) {
                        // Only a RUNNING spec takes progress
                        val workProgress = E4.m_2(workSpecId, progressData)
                        val progressDao = workDatabase.B()
                        val roomDatabaseP = workDatabase
                        // The inner finally pairs with this c(), so r() runs even if the write
                        // throws, and v() is reached only after the write succeeded.
                        roomDatabaseP.b()
                        roomDatabaseP.c()
                        try {
                            (progressDao.O as E4.b_2).f(workProgress)
                            roomDatabaseP.v()
                        } finally {
                            roomDatabaseP.r()
                        }
                    } else {
                        // Any other state is logged and skipped, yet control still reaches the
                        // outer v() below.
                        v_2.c().e(tag, "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state.")
                    }
                    workDatabase.v()
                } catch (error: Throwable) {
                    // Every failure, including the IllegalStateException above, is logged, then
                    // rethrown after the finally runs, so the caller still sees it.
                    v_2.c().b(tag, "Error updating Worker progress", error)
                    throw error
                } finally {
                    workDatabase.r()
                }
                return null
            }
            1 -> {
                val ctx = O as Context
                // runCatching with getOrElse turns a thrown exception into false, and the safe
                // cast and elvis give false when the service is missing or is not a PowerManager.
                val powerManagerRes = runCatching {
                    (ctx.getSystemService("power") as? PowerManager)?.isPowerSaveMode ?: false
                }
                (P as g0_2<Boolean>).value = powerManagerRes.getOrElse { false }
                (Q as g0_2<Boolean?>).value = DeviceUtils.isBatteryRestricted(ctx)
            }
            2 -> {
                // Nothing happens without a pending invite; otherwise the decline block is
                // launched through D_2.x on P with two nulls and 3, the same shape branch 25 uses.
                val pendingInvite = O as PartyInviteNotification?
                if (pendingInvite != null) {
                    D_2.x(P as B_2, null, null, DeclinePartyInviteAction(Q as MainViewModel, pendingInvite, null), 3)
                }
            }
            3 -> {
                val upd = O as AppUpdateInfo
                val isDismissed = Q as g0_2<Boolean>
                // The callback runs only for an optional update that has not been dismissed; a
                // mandatory update never triggers it here.
                if (!upd.isMandatory && !readFlag(isDismissed)) {
                    (P as kotlin.jvm.functions.Function0<Unit>).invoke()
                }
            }
            // The shared dialog state is cleared before the gate in Q, which may be null, is
            // handed to callback P.
            4 -> {
                (O as UiStateHolder).dialog.value = null
                (P as kotlin.jvm.functions.Function1<ProFeatureGate?, Unit>).invoke(Q as ProFeatureGate?)
            }
            5 -> {
                // The secondary constructor fills O with the navigator, P with the dialog holder
                // and Q with this flag, which is why this branch reads them in that order.
                val showDialog = (Q as g0_2<Boolean>).value

                // Either the flag or the premium unlock opens the route named party; only when
                // both are false is the dialog shown instead.
                if (showDialog || (AuthRepository.isPremiumUnlocked as h0_2<Boolean>).value) {
                    A_2.b(O as A_2, "party")
                } else {
                    val icon = H2.j_2.w()
                    (P as UiStateHolder).showDialog(
                        "Sonora Party",
                        "ti consente di sincronizzare l'ascolto musicale in tempo reale con i tuoi amici.",
                        icon
                    )
                }
            }
            6 -> {
                val dto = P as Playlist
                val vm = O as MainViewModel
                val nav = Q as A_2
                vm.selectPlaylist(dto.id)
                nav.c()
            }
            7 -> {
                val album = (Q as g0_2<Album?>).value
                val tracks = album?.tracks ?: emptyList()
                if (tracks.isNotEmpty()) {
                    // An absent album and an empty track list behave the same and neither callback
                    // runs; otherwise O gets the item K7.o_2.I0 picks and P gets the whole list.
                    val track = K7.o_2.I0(tracks)
                    (O as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(track)
                    (P as kotlin.jvm.functions.Function1<List<Track>, Unit>).invoke(tracks)
                }
            }
            8 -> {
                (Q as g0_2<String>).value = ""
                (O as kotlin.jvm.functions.Function0<Unit>).invoke()
                (P as V0_2?)?.let { (it as r0).a() }
            }
            9 -> {
                // A null, empty or whitespace-only string goes to fallback Q, which may itself be
                // null; any other string reaches P unchanged and untrimmed.
                val clipboard = O as String?
                if (!clipboard.isNullOrBlank()) {
                    (P as kotlin.jvm.functions.Function1<String, Unit>).invoke(clipboard)
                } else {
                    (Q as kotlin.jvm.functions.Function0<Unit>?)?.invoke()
                }
            }
            10 -> {
                (P as g0_2<String?>).value = O as String?
                (Q as g0_2<Boolean>).value = false
            }
            11 -> {
                (O as b1.a_2).a(9)
                val fontScale = Q as n0_2
                val current = fontScale.h()
                // Cycles 0, 1, 2 and back to 0: with current 2, (2 + 1) % 3 is 0. The new value is
                // set on the holder and saved under lyrics_font_scale, and apply writes it
                // asynchronously.
                val next = (current + 1) % 3
                fontScale.i(next)
                (P as SharedPreferences).edit().putInt("lyrics_font_scale", next).apply()
            }
            12 -> {
                (O as b1.a_2).a(9)
                val expanded = Q as g0_2<Boolean>
                // The flag is toggled, and collection P is cleared only when the new value is
                // false.
                expanded.value = !readFlag(expanded)
                if (!expanded.value) {
                    (P as K0.s_2<*>).clear()
                }
            }
            13 -> {
                // A null clipboard result becomes an empty string before trimming.
                val clipboard = ((O as m1.n0_2) as m1.i_2).a()?.O
                val text = (clipboard ?: "").trim()
                val validUrl = if (text.startsWith("http://", ignoreCase = true) || text.startsWith("https://", ignoreCase = true)) {
                    text
                } else if (text.contains("http://", ignoreCase = true) || text.contains("https://", ignoreCase = true)) {
                    val start = text.indexOf("http", ignoreCase = true)
                    val end = text.indexOfAny(charArrayOf(' ', '\n', '\t', '\r'), start)
                    text.substring(start, if (end == -1) text.length else end).trim()
                } else {
                    null
                }
                // Only a non-blank result is stored in Q, and only then is the focus manager in P
                // passed to R0.i_2.a.
                if (!validUrl.isNullOrBlank()) {
                    (Q as g0_2<String>).value = validUrl
                    R0.i_2.a(P as androidx.compose.ui.focus.FocusManager)
                }
            }
            14 -> {
                // The focus manager goes to R0.i_2.a before the URL is read, and a URL that is
                // blank after trimming never reaches P.
                R0.i_2.a(O as androidx.compose.ui.focus.FocusManager)
                val url = (Q as g0_2<String>).value.trim()
                if (!url.isBlank()) (P as kotlin.jvm.functions.Function1<String, Unit>).invoke(url)
            }
            15 -> {
                val url = (P as g0_2<String>).value
                val title = (Q as g0_2<String>).value
                // A blank title is replaced by a fixed default, while the URL is passed as stored,
                // untrimmed.
                val finalTitle = if (title.isBlank()) "Ospite" else title
                (O as kotlin.jvm.functions.Function2<String, String, Unit>).invoke(url, finalTitle)
            }
            16 -> {
                // While seeking, the value comes from O's h(); otherwise it comes from Q's stored
                // number. Both are truncated by toInt, so 12.9 becomes 12.
                val isSeeking = (P as g0_2<Boolean>).value
                return if (isSeeking) {
                    (O as m0_2).h().toInt()
                } else {
                    (Q as g0_2<Number>).value.toInt()
                }
            }
            17 -> {
                PlayerScreens.setVisible(Q as g0_2<Boolean>, false)
                val track = O as Track
                // Title, " - " and artist are passed to j0_2.g, and its result becomes the shared
                // text.
                val cleanText = j0_2.g(track.title, " - ", track.artist)
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, cleanText)
                }
                val shareIntent = Intent.createChooser(sendIntent, "Condividi brano")
                (P as Context).startActivity(shareIntent)
            }
            18 -> {
                // The playlist title is stored in P before Q is made visible.
                val doc = (O as Playlist).title
                (P as g0_2<String?>).value = doc
                PlayerScreens.setVisible(Q as g0_2<Boolean>, true)
            }
            19 -> {
                val permissionsList = O as List<Any?>
                // An empty list does nothing; otherwise callback P gets the list, or Q runs
                // without it when P is null.
                if (permissionsList.isNotEmpty()) {
                    val callback = P as kotlin.jvm.functions.Function1<List<Any?>, Unit>?
                    if (callback != null) {
                        callback.invoke(permissionsList)
                    } else {
                        (Q as kotlin.jvm.functions.Function0<Unit>).invoke()
                    }
                }
            }
            20 -> {
                (O as b1.a_2).a(9)
                val selectedIds = Q as g0_2<Set<*>>
                val tracks = P as List<Track>
                // Works as a select-all toggle that compares only counts. With 3 of 5 selected,
                // all 5 ids are selected; with 5 of 5, the selection becomes empty.
                val set = if (selectedIds.value.size != tracks.size) tracks.map { it.id }.toSet() else emptySet()
                selectedIds.value = set
            }
            // Raises flag P and empties selection Q.
            21 -> {
                (O as b1.a_2).a(9)
                (P as g0_2<Boolean>).value = true
                (Q as g0_2<Set<*>>).value = emptySet<Any?>()
            }
            22 -> {
                (O as b1.a_2).a(9)
                (P as kotlin.jvm.functions.Function1<Track?, Unit>).invoke(Q as Track?)
            }
            23 -> {
                (O as b1.a_2).a(0)
                // With no view model nothing is launched. Otherwise the cache job is launched
                // through D_2.x on the scope X_2.g gives for vm, with N_2.b, and receives a
                // WorkLoggerHolder built from the same context.
                val vm = P as MainViewModel?
                if (vm != null) {
                    val context = Q as Context
                    val callback = WorkLoggerHolder(context, 3)
                    D_2.x(X_2.g(vm), N_2.b, null, ClearAudioCacheJob(context, vm, callback, null), 2)
                }
            }
            24 -> {
                // The flag is raised before the handler is built, and the handler is given this
                // same state object.
                val state = P as g0_2<Boolean>
                state.value = true
                val handler = PermissionResultHandler(Q as Context, state, 2)
                (O as kotlin.jvm.functions.Function1<PermissionResultHandler, Unit>).invoke(handler)
            }
            25 -> {
                val sending = P as g0_2<Boolean>
                // The flag guards re-entry, so while it is true a second invoke launches nothing.
                // The job receives the same flag object.
                if (!sending.value) {
                    sending.value = true
                    val logJob = SendDiagnosticLogsJob(Q as Context, sending, null)
                    D_2.x(O as B_2, null, null, logJob, 3)
                }
            }
            else -> {
                // Covers every N outside 0 to 25. The string template puts a null code or link
                // into the text as the word null.
                val code = O as String?
                val customInviteLink = P as String?
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    val shareText = "Entra nel mio Sonora Party!\nCodice: $code\n$customInviteLink"
                    putExtra(Intent.EXTRA_TEXT, shareText)
                }
                val shareIntent = Intent.createChooser(sendIntent, "Invita amici su Sonora Party")
                (Q as Context).startActivity(shareIntent)
            }
        }
        // Branches that reach this line return Unit; only branch 0 (null) and branch 16 (an Int)
        // return earlier.
        return Unit
    }
}

/** The app-wide dialog holder's state and its show call, under the names this action uses. */
@Suppress("UNCHECKED_CAST")
private val UiStateHolder.dialog: MutableState<Any?> get() = state as MutableState<Any?>

/**
 * Forwards to setAction with the same arguments, so branch 5's title, message and icon reach the
 * holder unchanged.
 */
private fun UiStateHolder.showDialog(title: String, message: String, icon: androidx.compose.ui.graphics.vector.ImageVector) =
    setAction(title, message, icon)

/**
 * Declining [notification] as the block a launch runs; the third argument is the unused
 * continuation of the compiled block's constructor.
 */
private fun DeclinePartyInviteAction(
    viewModel: MainViewModel,
    notification: PartyInviteNotification,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
): suspend (kotlinx.coroutines.CoroutineScope) -> Unit = { DeclinePartyInviteAction(viewModel, notification)() }

/*
 * Packs many small zero-argument callbacks into one Function0 type. The kind fixed at construction
 * selects a branch of invoke, which casts receiver and argument to the types that branch needs and
 * acts on them. All fields are read-only, so an instance runs the same action every time it is
 * invoked. A receiver or argument of the wrong type for its kind fails with a ClassCastException
 * when invoked, not when built. Every branch returns Unit except kind 4, which returns the result
 * of its call, and any kind outside 0 to 21 falls through to the invite-link copy.
 */
package app.viewmodel

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.bootstrap.UpdateManager
import app.sync.CloudSyncManager
import app.sync.SyncPlaylistJob
import app.diagnostics.AppLogger
import app.storage.secure.EncryptedPreferences
import app.ui.artist.RailDestination
import app.ui.artist.TabDestination
import com.example.spotifyclone.model.PublicUserProfile
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.TrackListeningStat
import com.example.spotifyclone.network.DeezerApiService
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.update.AppUpdateInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import T3.a
import T3.b
import T3.c
import A0.*
import m1.*
import e.a
import f8.a
import U3.e
import kotlin.concurrent.withLock

class MultiActionThunk(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : Function0<Any?> {

    /**
     * Secondary constructor fixed to kind 1; the Boolean is accepted but not stored.
     */
    constructor(state: T3.n_2, entry: T3.j_2, flag: Boolean) : this(1, state, entry)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val connectivityManager = receiver as ConnectivityManager
                val viewModel = argument as MainViewModel
                // With no active network, null capabilities are passed on, so onNetworkChanged
                // also receives the offline case.
                val activeNetwork = connectivityManager.activeNetwork
                val capabilities = if (activeNetwork != null) {
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                } else null
                viewModel.onNetworkChanged(capabilities)

                Unit
            }
            1 -> {
                val state = receiver as T3.n_2
                val entry = argument as T3.j_2
                // The read of b and the write back both happen while state.a is held, so they
                // cannot interleave with other holders of that lock. takeWhile stops at the first
                // element equal to entry: [x, y, entry, z] becomes [x, y], and a list without
                // entry is kept whole.
                state.a.withLock {
                    // Keep only the entries that come before the given one
                    val backStack = state.b
                    backStack.value = backStack.value.takeWhile { it != entry }
                }

                Unit
            }
            2 -> {
                val entry = argument as T3.j_2
                val navigatorState = receiver as U3.u_2
                navigatorState.e(entry, false)

                Unit
            }
            3 -> {
                val value = receiver
                val currentTrack = argument as MutableState<Track?>
                currentTrack.value = value as Track

                Unit
            }
            4 -> {
                (receiver as f8.i_2).a(argument as String)
            }
            5 -> {
                val syncManager = receiver as CloudSyncManager
                val playlistId = argument as String
                // The sync job runs on the IO dispatcher in the manager's own scope, so invoke
                // returns at once without waiting for it.
                syncManager.scope.launch(Dispatchers.IO) {
                    SyncPlaylistJob(syncManager, playlistId).run()
                }
                Unit
            }
            6 -> {
                val apkUrl = (argument as AppUpdateInfo).apkUrl
                val context = receiver as Context
                try {
                    // Only the first URL from buildDownloadUrls is tried; when it returns none,
                    // nothing is opened and only a log line is written.
                    val httpsUrl = UpdateManager.buildDownloadUrls(
                        apkUrl,
                        NetworkClient.preferredBaseUrl,
                        NetworkClient.REMOTE_URL
                    ).firstOrNull()

                    if (httpsUrl != null) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(httpsUrl))
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not
                        // an Activity, such as an application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                        AppLogger.d("update", "Aperto browser per download APK: $httpsUrl", null)
                    } else {
                        AppLogger.d("update", "Bloccato openBrowserDownload su URL non HTTPS: $apkUrl", null)
                    }
                } catch (e: Exception) {
                    // Errors from building the URL or starting the activity, such as no app
                    // handling the view intent, are logged twice and swallowed.
                    Log.e("UpdateManager", "Impossibile aprire browser per download: ${e.message}", e)
                    AppLogger.d("update", "Impossibile aprire browser", e)
                }

                Unit
            }
            7 -> {
                val destination = argument as TabDestination
                val result = receiver as (String) -> Unit
                // The destination is reduced to its route string before the callback gets it; kind
                // 8 does the same for a RailDestination.
                result(destination.route)

                Unit
            }
            8 -> {
                val destination = argument as RailDestination
                val result = receiver as (String) -> Unit
                result(destination.route)

                Unit
            }
            9 -> {
                val partyViewModel = receiver as PartyViewModel
                val navController = argument as T3.A_2
                // The party is left before c() is called on the argument.
                partyViewModel.coordinator.leaveParty()
                navController.c()

                Unit
            }
            10 -> {
                val track = receiver as Track
                var cleannedArtist = DeezerApiService.cleanArtistName(track.artist)
                val artistId = track.artistId
                // A non-blank artistId wins over the cleaned name, and the result is URL-encoded
                // into the route: artistId "123" gives "artist_detail/123", while a cleaned name
                // "Daft Punk" with no id gives "artist_detail/Daft%20Punk".
                if (artistId != null && artistId.isNotBlank()) {
                    cleannedArtist = artistId
                }
                val targetRoute = "artist_detail/" + Uri.encode(cleannedArtist)
                T3.A_2.b(argument as T3.A_2, targetRoute)
                Unit
            }
            11 -> {
                R0.i_2.a(receiver as androidx.compose.ui.focus.FocusManager)
                val state = argument as MutableState<Boolean>
                state.value = true

                Unit
            }
            12 -> {
                val gridState = argument as MutableState<Boolean>
                // The toggled value goes to the state first and is then saved asynchronously by
                // apply: true becomes false both in the state and under library_is_grid_view.
                val isGridView = !gridState.value
                gridState.value = isGridView
                (receiver as SharedPreferences)
                    .edit()
                    .putBoolean("library_is_grid_view", isGridView)
                    .apply()

                Unit
            }
            13 -> {
                val result = receiver as (Track) -> Unit
                result((argument as TrackListeningStat).track)
                Unit
            }
            14 -> {
                (receiver as (String, String, List<Track>?) -> Unit)(argument as String, "", emptyList())

                Unit
            }
            15 -> {
                (receiver as () -> Unit)()
                val launcher = argument as e.i_2
                val mimeTypes = arrayOf(
                    "text/csv",
                    "text/comma-separated-values",
                    "text/plain",
                    "application/vnd.ms-excel",
                    "text/*",
                    "*/*"
                )
                launcher.a(mimeTypes)

                Unit
            }
            16 -> {
                val pageState = argument as A0.n0_2
                // When h() is above zero it is lowered by one; at zero the task is sent to the
                // back instead, and a null activity makes that step do nothing.
                if (pageState.h() > 0) {
                    pageState.i(pageState.h() - 1)
                } else {
                    val activity = receiver as Activity?
                    activity?.moveTaskToBack(true)
                }

                Unit
            }
            17 -> {
                val storage = receiver as EncryptedPreferences
                // The callback runs only after clear has returned.
                storage.clear()
                (argument as () -> Unit)()

                Unit
            }
            18 -> {
                val clipboardText = (receiver as m1.i_2).a()
                // A null result or null O becomes an empty string; after trimming, blank text
                // leaves the state unchanged, and "  dj_night  " is stored as "dj_night".
                val pendingDisplayName = (clipboardText?.O ?: "").trim()
                if (pendingDisplayName.isNotBlank()) {
                    (argument as MutableState<String>).value = pendingDisplayName
                }
                Unit
            }
            19 -> {
                (receiver as (String) -> Unit)("")
                // Both callbacks receive an empty string; the second may be null and is then
                // skipped.
                val result: ((String) -> Unit)? = argument as ((String) -> Unit)?
                result?.invoke("")
                Unit
            }
            20 -> {
                (receiver as () -> Unit)()
                val context = argument as Context
                // The toast text comes from a string resource looked up by its numeric id, after
                // the receiver callback has run.
                Toast.makeText(context, context.getString(2131820975), Toast.LENGTH_SHORT).show()

                Unit
            }
            21 -> {
                val callback = receiver as (PublicUserProfile) -> Unit
                callback(argument as PublicUserProfile)

                Unit
            }
            else -> {
                // Reached for any kind not handled above; the link is set as the primary clip in
                // plain text and a short toast confirms it.
                val localPartyInviteLink = argument as String
                val context = receiver as Context
                val localClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val localClip = ClipData.newPlainText("Sonora Party Invite", localPartyInviteLink)
                localClipboardManager.setPrimaryClip(localClip)
                Toast.makeText(context, "Link d'invito copiato negli appunti!", Toast.LENGTH_SHORT).show()
                Unit
            }
        }
    }
}

/*
 * Runs one of many small callbacks chosen by an integer code, so a single class stands in for
 * database writes and reads, key derivation, navigation and lifecycle effects, and player and UI
 * event handlers. Each instance fixes its code and two captured values when built, and every call
 * to invoke casts those values and the argument to the types that code expects. Database cases
 * take an open SQLiteConnection as the argument and return Unit, or the row they read. Compose
 * cases take an effect, keyboard, layer or list scope and return whatever the chosen branch
 * produces. No state is kept between calls apart from the captured objects.
 */
package app.dispatch2

import A0.g0_2
import k8.k
import A0.k1_2

import T3.A_2
import T3.E_2
import T3.J_2
import T3.i_2
import T3.w_2
import T3.x_2

import U3.K_2

import android.content.Context

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import androidx.sqlite.SQLiteConnection

import cache.CacheDaoImpl
import cache.CacheEntryEntity

import com.example.spotifyclone.data.entities.AlbumEntity
import com.example.spotifyclone.data.entities.ArtistEntity
import com.example.spotifyclone.data.entities.DeletedEntityEntity
import com.example.spotifyclone.data.entities.PlaylistEntity
import com.example.spotifyclone.data.entities.PlaylistTrackCrossRef
import com.example.spotifyclone.data.entities.PlaylistWithTracks
import com.example.spotifyclone.data.entities.RecentlyPlayedEntity
import com.example.spotifyclone.data.entities.TrackEntity
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.party.PartyClient
import com.example.spotifyclone.playback.VolumeNormalizer

import dao.AlbumDaoImpl
import dao.ArtistDaoImpl
import dao.DailyMixDaoImpl
import dao.DeletedEntityDaoImpl
import dao.PlaylistDaoImpl
import dao.RecentlyPlayedDaoImpl
import dao.TrackDaoImpl

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import app.diagnostics.AppLogger

import m1.V0_2
import m1.r0

import player.BooleanSettingUpdate
import player.PlayerController
import player.PlayerViewModel
import player.context

import security.MediaKeyProvider

import ui.IndexedItemAdapter
import ui.ItemContent
import ui.ItemSelector
import e.a
import b1.a
import A0.*
import h0.*
import m1.*
import T3.*
import T0.a
import T0.i
import T0.j
import H2.x

/**
 * Merged lambda bodies.
 *
 * impl is a numeric code that selects which lambda body
 * this instance runs. closureA and closureB carry the captured variables.
 */
class ActionDispatcher(
    val impl: Int,
    val closureA: Any?,
    val closureB: Any?,
) : (Any?) -> Any? {

    /**
     * Builds the code 2 instance; the owner becomes closureA and the nav controller closureB, the
     * reverse of the parameter order, which is what branch 2 casts them back as.
     */
    constructor(navController: A_2, owner: LifecycleOwner) : this(2, owner, navController)

    /**
     * Dispatches on impl; a captured value or argument of the wrong type for the chosen code fails
     * with ClassCastException at its cast, and any code not matched below falls to the
     * list-building else branch.
     */
    override fun invoke(arg: Any?): Any? {
        return when (impl) {

            20 -> {
                arg as DisposableEffectScope
                // Creates an observer from the captured state holder, registers it on the captured
                // owner's lifecycle, and returns the result of U3.s_2 called with code 12, the
                // owner and that observer.
                val observer = W3.e_2(5, closureB as g0_2<Any?>)
                val owner = closureA as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                U3.s_2(12, owner, observer)
            }

            19 -> {
                // The argument is only cast; the id that goes into the derivation info string
                // comes from closureB.
                arg as String
                val string = closureB as String
                val obj = MediaKeyProvider
                val secretKey = obj.getAccountKey(closureA as Context)
                val string2 = obj.getSalt(closureA as Context)
                val string3 = "sonora_account_media_key_$string"
                val charset = Charsets.UTF_8
                val byteArray = string3.toByteArray(charset)
                val byteArray2 = (secretKey as SecretKeySpec).encoded
                // HKDF-SHA256: extract with the salt, then expand with the account-specific info into 32 bytes
                val mac = Mac.getInstance("HmacSHA256")
                // An empty salt from MediaKeyProvider is replaced by a 32-byte zero array, so the
                // HMAC key is never empty.
                mac.init(SecretKeySpec(if (string2.isEmpty()) ByteArray(32) else string2, "HmacSHA256"))
                val prk = mac.doFinal(byteArray2)
                val result = ByteArray(32)
                var offset = 0
                var t = ByteArray(0)
                var counter = 1
                // SHA-256 output is 32 bytes, so a single round fills the result: offset 0, t =
                // HMAC(prk, empty || info || 0x01), toCopy = min(32, 32 - 0) = 32, offset becomes
                // 32 and the loop ends with counter at 2.
                while (offset < 32) {
                    mac.init(SecretKeySpec(prk, "HmacSHA256"))
                    mac.update(t)
                    mac.update(byteArray)
                    mac.update(counter.toByte())
                    t = mac.doFinal()
                    val toCopy = minOf(t.size, 32 - offset)
                    System.arraycopy(t, 0, result, offset, toCopy)
                    offset += toCopy
                    counter += 1
                }
                // The 32 derived bytes are wrapped as an AES key, which is the branch's return
                // value.
                SecretKeySpec(result, "AES")
            }

            18 -> {
                val connection = arg as SQLiteConnection
                (closureA as TrackDaoImpl).insertAdapter.I(connection, closureB as TrackEntity)
                Unit
            }

            17 -> {
                val connection = arg as SQLiteConnection
                (closureA as TrackDaoImpl).insertAdapter.H(connection, closureB as List<TrackEntity>)
                Unit
            }

            16 -> {
                val connection = arg as SQLiteConnection
                (closureA as PlaylistDaoImpl).insertAdapter.I(connection, closureB as PlaylistEntity)
                Unit
            }

            15 -> {
                val string16 = closureA as String
                val string17 = closureB as String
                val connection = arg as SQLiteConnection
                // Removes a single track from a single playlist; closureA is the playlist id and
                // closureB the track id, bound in that order.
                val m02 = connection.prepare("DELETE FROM playlist_track_cross_ref WHERE playlistId = ? AND trackId = ?")
                try {
                    m02.bindText(1, string16)
                    m02.bindText(2, string17)
                    m02.step()
                    Unit
                } finally {
                    // The statement is closed in finally so it is released even when binding or
                    // stepping throws.
                    m02.close()
                }
            }

            14 -> {
                val string13 = closureA as String
                val playlistDao = closureB as PlaylistDaoImpl
                val connection = arg as SQLiteConnection
                val m03 = connection.prepare("SELECT * FROM playlists WHERE id = ?")
                try {
                    m03.bindText(1, string13)
                    // Column positions are looked up once by name before any row is read and are
                    // reused in both passes.
                    val nextIndex = h4.p_2.j(m03, "id")
                    val nextIndex2 = h4.p_2.j(m03, "title")
                    val nextIndex3 = h4.p_2.j(m03, "description")
                    val nextIndex4 = h4.p_2.j(m03, "coverUrl")
                    val nextIndex5 = h4.p_2.j(m03, "customCoverUrl")
                    val nextIndex6 = h4.p_2.j(m03, "trackCount")
                    val nextIndex7 = h4.p_2.j(m03, "isPublic")
                    val nextIndex8 = h4.p_2.j(m03, "createdAt")
                    val nextIndex9 = h4.p_2.j(m03, "updatedAt")
                    val map = V.e_2<String, ArrayList<TrackEntity>>(0)
                    val map2 = V.e_2<String, ArrayList<PlaylistTrackCrossRef>>(0)
                    // First pass: every returned playlist id gets an empty track list and an empty
                    // cross-ref list in the two maps, keyed by that id.
                    while (m03.step()) {
                        val string14 = m03.getText(nextIndex)
                        if (!map.containsKey(string14)) {
                            map.put(string14, ArrayList())
                        }
                        val string15 = m03.getText(nextIndex)
                        if (!map2.containsKey(string15)) {
                            map2.put(string15, ArrayList())
                        }
                    }
                    // Reset rewinds the statement so the same row can be read again after the
                    // related rows are loaded.
                    m03.reset()
                    // Both maps are passed to the playlist DAO before the row is built, so the
                    // lists looked up by id below are the ones these calls received.
                    playlistDao.fetchTracks(connection, map)
                    playlistDao.fetchCrossRefs(connection, map2)
                    // Second pass reads only the first row; with no matching playlist the branch
                    // returns null.
                    if (m03.step()) {
                        // customCoverUrl is null when its column is SQL NULL, and isPublic is true
                        // for any nonzero stored value, so 0 gives false and 1 or 2 give true.
                        val obj = PlaylistEntity(
                            id = m03.getText(nextIndex),
                            title = m03.getText(nextIndex2),
                            description = m03.getText(nextIndex3),
                            coverUrl = m03.getText(nextIndex4),
                            customCoverUrl = if (m03.isNull(nextIndex5)) null else m03.getText(nextIndex5),
                            trackCount = m03.getLong(nextIndex6).toInt(),
                            isPublic = m03.getLong(nextIndex7).toInt() != 0,
                            createdAt = m03.getLong(nextIndex8),
                            updatedAt = m03.getLong(nextIndex9)
                        )
                        // Pairs the entity with the cross-ref list and the track list found under
                        // the same id in map2 and map.
                        PlaylistWithTracks(
                            obj,
                            K7.C_2.R(m03.getText(nextIndex), map2) as List<PlaylistTrackCrossRef>,
                            K7.C_2.R(m03.getText(nextIndex), map) as List<TrackEntity>
                        )
                    } else {
                        null
                    }
                } finally {
                    m03.close()
                }
            }

            13 -> {
                val connection = arg as SQLiteConnection
                (closureA as RecentlyPlayedDaoImpl).insertAdapter.B(connection, closureB as RecentlyPlayedEntity)
                Unit
            }

            12 -> {
                val connection = arg as SQLiteConnection
                (closureA as DeletedEntityDaoImpl).insertAdapter.I(connection, closureB as DeletedEntityEntity)
                Unit
            }

            11 -> {
                val connection = arg as SQLiteConnection
                (closureA as DeletedEntityDaoImpl).insertAdapter.H(connection, closureB as List<DeletedEntityEntity>)
                Unit
            }

            10 -> {
                val connection = arg as SQLiteConnection
                val draleNexAdapter = (closureA as DailyMixDaoImpl).insertAdapter
                val dailyMixes = closureB as ArrayList<*>
                // One prepared INSERT OR REPLACE is reused for every mix: the adapter's g is
                // called with the statement and the element, then step runs it and reset readies
                // it for the next; use closes it when the loop ends or throws.
                connection.prepare("INSERT OR REPLACE INTO `daily_mixes` (`id`,`title`,`description`,`coverUrl`,`tracksJson`,`generatedAt`) VALUES (?,?,?,?,?,?)").use { m098 ->
                    for (draleNex in dailyMixes) {
                        // Null elements in the list are skipped, so a list of [mix, null, mix]
                        // writes two rows.
                        if (draleNex != null) {
                            draleNexAdapter.g(m098, draleNex)
                            m098.step()
                            m098.reset()
                        }
                    }
                }
                Unit
            }

            9 -> {
                val connection = arg as SQLiteConnection
                (closureA as ArtistDaoImpl).insertAdapter.I(connection, closureB as ArtistEntity)
                Unit
            }

            8 -> {
                val connection = arg as SQLiteConnection
                (closureA as ArtistDaoImpl).insertAdapter.H(connection, closureB as List<ArtistEntity>)
                Unit
            }

            7 -> {
                val connection = arg as SQLiteConnection
                (closureA as AlbumDaoImpl).insertAdapter.I(connection, closureB as AlbumEntity)
                Unit
            }

            6 -> {
                val connection = arg as SQLiteConnection
                (closureA as AlbumDaoImpl).insertAdapter.H(connection, closureB as List<AlbumEntity>)
                Unit
            }

            5 -> {
                val connection = arg as SQLiteConnection
                (closureA as CacheDaoImpl).insertAdapter.B(connection, closureB as CacheEntryEntity)
                Unit
            }

            4 -> {
                val tracks = closureB as List<*>
                val builder = arg as b7.r_2
                // Delegates to writeTracks with the captured client, the track list and the
                // argument.
                PartyClient.writeTracks(closureA as PartyClient, tracks, builder)
            }

            3 -> {
                val str = arg as String
                (closureB as g0_2<Any?>).value = str
                (closureA as e.i_2).a("image/*")
                Unit
            }

            2 -> {
                arg as DisposableEffectScope
                val navController = closureB as A_2
                val owner = closureA as LifecycleOwner
                val controller = navController.b
                // Re-registers only when the owner changed; removing the observer from the
                // previous owner first leaves it attached to one lifecycle at a time, and a null
                // previous owner skips the removal.
                if (owner != controller.n) {
                    val previousOwner = controller.n
                    val observer = controller.r
                    previousOwner?.lifecycle?.removeObserver(observer)
                    controller.n = owner
                    owner.lifecycle.addObserver(observer)
                }
                K_2()
            }

            1 -> {
                arg as DisposableEffectScope
                // Returns the result of U3.s_2 with code 1 and the two captured values.
                U3.s_2(1, closureA as k1_2<Any?>, closureB as U3.i_2)
            }

            0 -> {
                val options = arg as E_2
                val builder = options.a
                // Both builder fields are zeroed on every call, before the destination type is
                // checked.
                builder.e = 0
                builder.f = 0
                val destination = closureA as w_2
                if (destination is x_2) {
                    val navController = closureB as A_2
                    var inHierarchy = false
                    // Searches the entries that i_2.c gives for the target for one equal to the P
                    // value of the controller's current entry.
                    for (entry in i_2.c(destination)) {
                        if (entry == navController.b.g()?.P) {
                            inHierarchy = true
                            break
                        }
                    }
                    // When nothing matched, options.d is set from the controller's h() entry,
                    // options.f ends up as popUpTo.a, and options.g is true because popUpTo.b was
                    // set just before; destinations that are not x_2 keep only the zeroed builder
                    // fields.
                    if (!inHierarchy) {
                        options.d = i_2.a(navController.b.h()).O.a
                        options.f = false
                        val popUpTo = J_2()
                        popUpTo.b = true
                        options.f = popUpTo.a
                        options.g = popUpTo.b
                    }
                }
                Unit
            }

            21 -> {
                arg as KeyboardActionScope
                val str2 = closureA as String
                // The callback runs only for exactly six characters: "123456" is passed on,
                // "12345" or "1234567" does nothing, and a null callback is skipped.
                if (str2.length == 6) {
                    val onComplete = closureB as ((String) -> Any?)?
                    onComplete?.invoke(str2)
                }
                Unit
            }

            22 -> {
                val enabled = arg as Boolean
                val controller = closureA as PlayerController
                // The state is updated and the controller notified before the preference is
                // written, and the write is skipped when prefs is null.
                controller.volumeNormalizationState.k(null, enabled)
                controller.update(BooleanSettingUpdate(enabled, 0))
                val viewModel = closureB as PlayerViewModel
                viewModel.prefs?.edit()?.putBoolean("setting_volume_norm", enabled)?.apply()
                var context = viewModel.context
                if (context == null) {
                    // Falls back to H2.j_2.x() when the view model has no context; any exception
                    // there is swallowed and yields null.
                    context = runCatching { H2.j_2.x() }.getOrNull() as Context?
                }
                // With no context from either source the normalizer is not called, but the log
                // line below is still written.
                if (context != null) {
                    VolumeNormalizer.setEnabled(context, enabled)
                }
                AppLogger.d("controls", "Volume normalization: " + (if (enabled) "ON" else "OFF"), null)
                Unit
            }

            23 -> {
                val track = arg as Track
                (closureA as PlayerViewModel).playTrack(track, closureB as List<Track>)
                Unit
            }

            24 -> {
                arg as KeyboardActionScope
                val keyboardController = closureA as V0_2?
                if (keyboardController != null) {
                    (keyboardController as r0).a()
                }
                R0.i_2.a(closureB as androidx.compose.ui.focus.FocusManager)
                Unit
            }

            25 -> {
                val layer = arg as T0.J_2
                // The value in closureA's holder is converted to Float and passed to a, while the
                // one scale value is passed to both i and j.
                layer.a(((closureA as k1_2<Any?>).value as Number).toFloat())
                val scale = closureB as k1_2<Any?>
                layer.i((scale.value as Number).toFloat())
                layer.j((scale.value as Number).toFloat())
                Unit
            }

            26 -> {
                arg as DisposableEffectScope
                U3.s_2(13, closureA as T0.w_2, closureB as W0.c_2)
            }

            27 -> {
                val index = arg as Int
                (closureA as b1.a_2).a(9)
                val selected = closureB as K0.s_2<Int>
                // Toggles the index: a selected index is removed, and a new one is added only
                // while fewer than four are selected, so with {1, 2, 3, 4} tapping 5 changes
                // nothing and tapping 2 leaves {1, 3, 4}.
                if (selected.contains(index)) {
                    selected.remove(index)
                } else if (selected.size < 4) {
                    selected.add(index)
                }
                Unit
            }

            else -> {
                val scope = arg as androidx.compose.foundation.lazy.LazyListScope
                // The map's values are copied into a list once, so the size, both adapters and the
                // content read the same snapshot.
                val items = K7.o_2.d1((closureA as Map<*, *>).values)
                val keySelector = ItemSelector(5)
                val typeSelector = ItemSelector(6)
                val size = items.size
                val keyAdapter = IndexedItemAdapter(keySelector, items, 14)
                val typeAdapter = IndexedItemAdapter(typeSelector, items, 15)
                val content = ItemContent(8, closureB as Function1<*, *>, items)
                // Passes the item count, the key and type adapters built from selectors 5 and 6,
                // and the wrapped content to the scope's c.
                scope.c(size, keyAdapter, typeAdapter, I0.f_2(-632812321, content, true))
                Unit
            }
        }
    }
}

/** The body of PartyClient.importPlaylist's payload: the first 50 of [tracks] under "tracks". */
fun PartyClient.Companion.writeTracks(client: PartyClient, tracks: List<*>, payload: com.google.gson.JsonObject) {
    // take(50) keeps the first 50 tracks in list order, or all of them when there are fewer, and
    // Gson serializes that sublist as the "tracks" member.
    payload.add("tracks", com.google.gson.Gson().toJsonTree(tracks.take(50)))
}
